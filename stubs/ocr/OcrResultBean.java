/*
 * Stand-in for the OCR service's result (renamed package ocr): the controller decodes the
 * recognition result into it and shows its text.
 */
package ocr;

public class OcrResultBean {
    public String resultText;
}
