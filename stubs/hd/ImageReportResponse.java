/*
 * Stand-in for the face SDK's reply type of the failed-picture report (renamed package hd,
 * absent): the service's code and message.
 */
package hd;

public class ImageReportResponse {
    public int code;
    public String message;
}
