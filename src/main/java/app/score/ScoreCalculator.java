/*
 * Turns the per-class margins of the risk tree ensemble into class probabilities (softmax), so each
 * risk class can be compared with its threshold. The largest margin is subtracted first so large
 * margins do not overflow.
 */
package app.score;

public final class ScoreCalculator {

    private ScoreCalculator() {
    }

    public static double[] computeScores(double[] margins) {
        double max = Double.NEGATIVE_INFINITY;
        for (double margin : margins) {
            max = Math.max(max, margin);
        }
        double[] scores = new double[margins.length];
        double sum = 0;
        for (int i = 0; i < margins.length; i++) {
            scores[i] = Math.exp(margins[i] - max);
            sum += scores[i];
        }
        for (int i = 0; i < scores.length; i++) {
            scores[i] /= sum;
        }
        return scores;
    }
}
