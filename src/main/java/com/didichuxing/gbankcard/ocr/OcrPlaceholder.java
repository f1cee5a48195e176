package com.didichuxing.gbankcard.ocr;

/**
 * 空类。
 */
public final class OcrPlaceholder {
}
