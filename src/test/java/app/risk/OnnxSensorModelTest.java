/*
 * Builds a tiny tree-ensemble model as bytes, loads it into OnnxSensorModel with a 0.6 threshold
 * for each behaviour, and checks two windows. A window whose first forward-acceleration sample is
 * positive is reported as acceleration, and one where it is negative reports nothing. model()
 * writes the feature count, the names and then one tree per class, using node() for each tree
 * node. window() fills eight sensor series with five zeros each and sets only accX[0].
 */
package app.risk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.sensor.ModelStatistics;
import app.sensor.SensorSeriesStats;
import app.sensor.TrackRecord;
import com.didichuxing.tracklib.RiskBehavior;
import com.didichuxing.tracklib.model.RiskModelConfig;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The driving-risk model scores a window of sensor statistics with its tree ensemble: a strong
 * forward acceleration lifts the acceleration class's probability over its threshold and is
 * reported; a calm window reports nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OnnxSensorModelTest {

    /** 44 features; class 1 (acceleration) gains 3 when acc_x[0] >= 0 and loses 1 otherwise. */
    private static byte[] model() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // The count must match the 44 names that follow; each name is written as raw bytes and
        // closed by a 0xFF byte.
        out.writeInt(44);
        for (int i = 0; i < 44; i++) {
            out.writeBytes("f" + i);
            out.writeByte(0xFF);
        }
        // There are five trees, matching the five margins in the softmax check below. Only tree 1
        // splits; every other tree is a single zero leaf.
        out.writeInt(5);
        for (int tree = 0; tree < 5; tree++) {
            if (tree == 1) {
                out.writeByte(3);
                // The root splits on feature 0 at 0, with node 1 on the left (also passed as the
                // missing branch) and node 2 on the right. With accX[0] = 2.0 the walk ends at
                // node 2.
                node(out, 0, 0, 1, 2, 1, 0);
                node(out, 1, 0, 0, 0, 0, -1_000_000);
                node(out, 2, 0, 0, 0, 0, 3_000_000);
            } else {
                out.writeByte(1);
                node(out, 0, 0, 0, 0, 0, 0);
            }
        }
        return bytes.toByteArray();
    }

    private static void node(DataOutputStream out, int key, int feature, int left, int right, int missing, int threshold)
            throws IOException {
        out.write(new byte[]{(byte) key, (byte) feature, (byte) left, (byte) right, (byte) missing});
        out.writeInt(threshold);
    }

    private static SensorSeriesStats window(double accX) {
        SensorSeriesStats stats = new SensorSeriesStats();
        for (List<Double> series : Arrays.asList(stats.accX, stats.accY, stats.accZ, stats.gyroX, stats.gyroY,
                stats.gyroZ, stats.magnX, stats.magnY)) {
            series.addAll(Collections.nCopies(5, 0.0));
        }
        stats.accX.set(0, accX);
        return stats;
    }

    @Test
    public void aStrongAccelerationIsReported() throws IOException {
        RiskModelConfig config = new RiskModelConfig();
        config.setAccelerationThreshold(0.6);
        config.setDecelerationThreshold(0.6);
        config.setSwerveThreshold(0.6);
        config.setLaneChangingThreshold(0.6);
        OnnxSensorModel model = new OnnxSensorModel(model(), config, new ModelStatistics());
        assertTrue(model.isReady());

        // The class 1 probability is e^3/(e^3+4) ≈ 20.09/24.09 ≈ 0.83, above 0.6, so only
        // ACCELERATION is listed.
        TrackRecord hard = model.infer(window(2.0));
        assertEquals(Collections.singletonList(RiskBehavior.ACCELERATION), hard.getRiskBehaviors());
        // softmax of margins (0.5, 3.5, 0.5, 0.5, 0.5)
        assertEquals(Math.exp(3) / (Math.exp(3) + 4), hard.getExtraData()[1], 1e-9);

        // With accX[0] = -2.0 the class 1 margin is 0.5 - 1 = -0.5, so its probability is
        // e^-1/(e^-1+4) ≈ 0.08. Each other class gets 1/(e^-1+4) ≈ 0.23, so all stay below 0.6.
        TrackRecord calm = model.infer(window(-2.0));
        assertTrue(calm.getRiskBehaviors().isEmpty());
    }
}
