/*
 * Decodes QR codes from the detector results already attached to a TaskContext, trying each
 * candidate until one decodes. process builds one Detector over the image matrix and one Decoder,
 * hands each candidate to decodeWithRetries, and stops at the first context that reports decoded,
 * keeping only the winning candidate. When the results flag error or noise and
 * SettingsFacade.isSoundEnabled() holds, decodeWithRetries reruns detection with the three finder
 * patterns reordered by swapPatterns. Elapsed time is always recorded under the Decode stage.
 */
package qr.decode;

import com.didi.dqr.ScanConfig2;
import com.didi.dqr.common.DetectorResult;
import com.didi.dqr.common.DetectorResults;
import com.didi.dqr.qrcode.detector.Detector;
import com.didi.dqr.qrcode.detector.FinderPatternInfo;
import com.didi.dqr.statistics.ConsumingStage;
import com.didi.dqr.task.base.DqrTaskType;

import app.settings2.SettingsFacade;
import dqr.statistics.DqrStatistics;

import java.util.Map;

import task.BaseTask;
import task.TaskContext;

public class QrDecodeTask extends BaseTask {

    @Override
    public DqrTaskType getTaskType() {
        return DqrTaskType.TASK_DECODE;
    }

    @Override
    public TaskContext process(TaskContext bVar) throws Exception {

        // Taken before the try, so the finally block records the time even when decoding throws.
        final long st = System.currentTimeMillis();
        try {

            Detector detector = new Detector(bVar.getImage().getMatrix());
            com.didi.dqr.qrcode.decoder.Decoder decoder = new com.didi.dqr.qrcode.decoder.Decoder();

            TaskContext local = bVar;
            // With no detector results, the context comes back unchanged and undecoded.
            if (local.getDetectorResults() != null) {
                for (DetectorResult b : local.getDetectorResults().results) {
                    // decodeWithRetries returns null on a missing finder pattern or any exception;
                    // that ends the search, and process then returns null.
                    if (local == null)
                        break;

                    // Both flags are read from the context's current results, and either one
                    // switches on the reordering retries.
                    local = decodeWithRetries(b,
                            detector, decoder, local,
                            local.getDetectorResults().hasError || local.getDetectorResults().hasNoise);
                    // Replacing the results with a one-element list leaves later stages only the
                    // candidate that decoded.
                    if (local != null && local.isDecoded()) {
                        DetectorResults c = new DetectorResults();
                        c.add(b);
                        local.setDetectorResults(c);
                        return local;
                    }
                }
            }
            return local;
        } finally {
            DqrStatistics.getInstance().record(ConsumingStage.Decode, System.currentTimeMillis() - st);
        }

    }

    /**
     * 存在误差，即允许微弱的噪点进行多次尝试，不存在误差，则一次就通过，任务结束。
     */
    private TaskContext decodeWithRetries(DetectorResult b,
                                       Detector detector,
                                       com.didi.dqr.qrcode.decoder.Decoder decoder, TaskContext local,
                                       boolean error) {
        try {
            FinderPatternInfo pat9 = b.finderPatternInfo;
            // Without finder pattern info there is nothing to detect, so this candidate yields
            // null and process stops searching.
            if (pat9 == null) {
                return null;
            }
            com.didi.dqr.common.DecodeResult result;
            // The retry loop walks pairs (m1, m2) over a 3x3 grid. The first pass, (0,0), detects
            // with the original patterns, and each off-diagonal pair then swaps two patterns. That
            // gives one original attempt and six swapped ones, and (0,1) and (1,0) produce the
            // same order.
            if (SettingsFacade.isSoundEnabled()
                    && error) {
                result = null;
                boolean mOriginal = true;
                for (int m1 = 0; m1 < 3; m1++) {
                    for (int m2 = 0; m2 < 3; m2++) {
                        if (m1 == m2 && !mOriginal) {
                            continue;
                        }
                        try {
                            if (mOriginal) {
                                // b is overwritten with the new detection, so later attempts take
                                // their config from it.
                                b = detector.detect(b.finderPatternInfo, b.config);
                                mOriginal = false;
                            } else {
                                b = detector.detect(new FinderPatternInfo(swapPatterns(pat9, m1, m2), true), b.config);
                            }
                            ScanConfig2 retrySc = local.getScanConfig();
                            result = decoder.decode(b.getBits(), retrySc != null ? retrySc.hints : null);
                        } catch (Exception exc) {
                            // Also cleared on failure, so a throw during the original detection is
                            // not repeated and the loop moves on to the swapped orders.
                            mOriginal = false;
                            exc.printStackTrace();
                            continue;
                        }
                        // Only non-empty text ends the search. Otherwise every attempt runs, and
                        // the last decode result that did not throw, possibly null or empty, is
                        // stored.
                        if (result != null
                                && result.getText() != null
                                && result.getText().length() > 0) {
                            break;
                        }
                    }
                    if (result != null
                            && result.getText() != null
                            && result.getText().length() > 0) {
                        break;
                    }
                }
            } else {
                // Outside the retry path, a candidate whose pattern info is not valid is never
                // detected and gets a null result.
                if (pat9.valid) {
                    DetectorResult d = detector.detect(pat9, b.config);
                    ScanConfig2 sc2 = local.getScanConfig();
                    // Hints are passed only when a scan config exists; otherwise the decoder
                    // receives null.
                    Map hints = sc2 != null ? sc2.hints : null;
                    result = decoder.decode(d.getBits(), hints);
                } else {
                    result = null;
                }
            }
            // Stored even when null; process then asks the returned context whether it is decoded.
            local.setDecodeResult(result);
            return local;
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return null;
    }

    /**
     * Copies the first three patterns into a new array and swaps positions l and r, so p3 keeps
     * its order. For example, l=0 and r=2 turn [A, B, C] into [C, B, A].
     */
    private com.didi.dqr.qrcode.detector.FinderPattern[] swapPatterns(
            FinderPatternInfo p3, int l, int r) {
        com.didi.dqr.qrcode.detector.FinderPattern[] nps3 = new com.didi.dqr.qrcode.detector.FinderPattern[3];
        System.arraycopy(p3.getPatterns(), 0, nps3, 0, 3);
        com.didi.dqr.qrcode.detector.FinderPattern lp = nps3[l];
        nps3[l] = nps3[r];
        nps3[r] = lp;
        return nps3;
    }
}
