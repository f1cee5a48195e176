/*
 * The statistics a risk model is opened with. OnnxSensorModel opens its tree session only when it
 * is given one; nothing is read from it.
 */
package app.sensor;

public class ModelStatistics {
}
