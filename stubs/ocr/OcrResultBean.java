/*
 * Stand-in for the OCR service's result (renamed package ocr): the controller decodes the
 * recognition result into it; no caller reads a field.
 */
package ocr;

public class OcrResultBean {
}
