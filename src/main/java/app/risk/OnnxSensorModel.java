/*
 * Wraps a DecisionForest session built from model bytes and maps its raw outputs to risk
 * behaviors. The constructor loads the model once, and the initialized flag gates infer. infer
 * builds features, predicts, converts the outputs with ScoreCalculator and adds each behavior
 * whose score beats its config threshold. reset drops the session so that loadModel can build a
 * new one.
 */
package app.risk;

import android.util.Log;

import com.didichuxing.tracklib.RiskBehavior;
import com.didichuxing.tracklib.model.RiskModelConfig;

import java.util.Arrays;

import app.score.ScoreCalculator;
import app.sensor.ModelStatistics;
import app.sensor.SensorSeriesStats;
import app.sensor.TrackRecord;

public class OnnxSensorModel extends SensorModel {
    private boolean initialized = false; // 追踪初始化状态

    private ModelStatistics statistics;
    private byte[] modelData;
    private DecisionForest session;

    public OnnxSensorModel(byte[] modelBin, RiskModelConfig config, ModelStatistics statistics) {
        super(config);
        // Keeps a private copy so that later edits to the caller's array do not reach it.
        this.modelData = modelBin == null ? null : Arrays.copyOf(modelBin, modelBin.length);
        this.config = config;
        this.statistics = statistics;
        // Load failures are logged rather than thrown, so construction always succeeds; check
        // isReady before relying on the model.
        loadModel(modelBin);
    }

    private void loadSession(byte[] modelBin, ModelStatistics statistics) {
        // 加载 onnx 模型
        if (statistics != null) {
            // No session is created when statistics is null.
            session = DecisionForest.create(modelBin, config);
        }
    }

    @Override
    public void reset() {
        // Does nothing on a model that never loaded.
        if (!initialized) return;

        modelData = null;
        session = null;
        initialized = false;
        ready = false;
    }

    @Override
    public TrackRecord infer(SensorSeriesStats data) {
        TrackRecord result = new TrackRecord();
        // An uninitialized model returns an empty TrackRecord instead of throwing.
        if (!initialized) {
            Log.e("ONNXModelBin", "模型未初始化，推理中断");
            return result;
        }

        try {
            double[] input = buildFeatures(data);
            double[] res = session.predict(input);

            // The checks below read scores 1 to 4, so fewer than five raw outputs yield the empty
            // record.
            if (res.length < 5) return result;
            // 处理推理结果
            double[] scores = ScoreCalculator.computeScores(res);

            // The comparison is strictly greater: with a threshold of 0.5, a score of exactly 0.5
            // adds no behavior.
            if (scores[1] > config.getAccelerationThreshold()) {
                result.addRiskBehavior(RiskBehavior.ACCELERATION);
            }
            if (scores[2] > config.getDecelerationThreshold()) {
                result.addRiskBehavior(RiskBehavior.DECELERATION);
            }
            if (scores[3] > config.getSwerveThreshold()) {
                result.addRiskBehavior(RiskBehavior.SWERVE);
            }
            if (scores[4] > config.getLaneChangingThreshold()) {
                result.addRiskBehavior(RiskBehavior.LANE_CHANGING);
            }
            // All scores are attached even when no threshold was exceeded.
            result.setExtraData(scores);

        } catch (Exception e) {
            Log.e("ONNXModelBin", "模型推理失败", e);
        }

        return result;
    }

    public void loadModel(byte[] modelBin) {
        // Loads at most once per initialization, so call reset first to reload.
        if (initialized) return;
        try {
            if (modelBin != null && modelBin.length > 0) {
                loadSession(modelBin, statistics);
                initialized = session != null;
                ready = initialized;
            } else {
                Log.e("ONNXModelBin", "模型数据为空，无法初始化");
                initialized = false;
                ready = false;
            }
        } catch (Exception e) {
            Log.e("ONNXModelBin", "ONNXModelBin 初始化异常", e);
            initialized = false;
            ready = false;
        }
    }
}
