/*
 * Collects the outcome of a verification request from a JSON response body: a status pair, four
 * optional result sections, and a map of the whole top-level object built by ResultsParser.toMap.
 * Each section is parsed by its own class only when its object is present, and stays null
 * otherwise. decodeText is the same back-to-front table lookup as in ItemDetails, with this
 * class's own charTable and a base of 217, and it takes ArrayDecoderState.lock. getStatusMessage
 * turns the status into display text: a resource string for MANUAL, otherwise a decoded format
 * template filled with the pair's first value. The static counters stateIndex and seedB are shared
 * by parse and the getters.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.content.Context;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import androidx.core.util.Pair;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.utils.ResultsParser;

import java.io.IOException;
import java.util.Map;

import okhttp3.b0_2;

import org.json.JSONException;
import org.json.JSONObject;

import sharedstate.ArrayDecoderState;

public class VerificationResults {
   private static int baseOffset = 217;
   private static boolean flagA = true;
   private static boolean flagB = true;
   private static int stateIndex;
   private static int seedB = 1;
   private static char[] charTable = {};
   private Pair<String, ResultsStatus> statusPair;
   private IdVerificationResults idResults;
   private LivenessCheckResults livenessResults;
   private FacialRecognitionResults facialResults;
   private GovernmentValidationResults governmentResults;
   private Map<String, Object> extraFields;

   /**
    * Leaves every field null, so each getter returns null and getStatusMessage finds no status
    * pair.
    */
   public VerificationResults() {
   }

   private VerificationResults(Pair<String, ResultsStatus> ps, IdVerificationResults id,
                               LivenessCheckResults lc, FacialRecognitionResults fr,
                               GovernmentValidationResults gv, Map<String, Object> extra) {
      statusPair = ps;
      idResults = id;
      livenessResults = lc;
      facialResults = fr;
      governmentResults = gv;
      extraFields = extra;
   }

   public static VerificationResults parse(b0_2 body) throws IOException, JSONException {
      String json = body.t();
      JSONObject object = new JSONObject(json);
      // getTrimmedLength("") is 0, so this key's offset is 127.
      int statusKeyOffset = TextUtils.getTrimmedLength("") + 127;
      GovernmentValidationResults government = null;

      JSONObject statusObject = object.optJSONObject(decodeText(null, null, statusKeyOffset, "").intern());
      // ResultsParser.parseStatus runs only when the status object is present; otherwise the
      // status stays null.
      Pair status = statusObject != null ? ResultsParser.parseStatus(statusObject) : null;

      // indexOf on an empty string finds nothing and returns -1, so the offset is 127.
      JSONObject idObject = object.optJSONObject(decodeText(null, null, TextUtils.indexOf("", '0') + 128,
            "").intern());
      IdVerificationResults id = idObject != null ? IdVerificationResults.parse(idObject) : null;

      JSONObject livenessObject = object.optJSONObject(decodeText(null, null,
            (ViewConfiguration.getPressedStateDuration() >> 16) + 127, "").intern());
      LivenessCheckResults liveness;
      if (livenessObject != null) {
         int next = seedB + 107;
         stateIndex = next % 128;
         if (next % 2 != 0) {
            liveness = LivenessCheckResults.parse(livenessObject);
            int unused = 13 / 0;
         } else {
            liveness = LivenessCheckResults.parse(livenessObject);
         }
      } else {
         liveness = null;
      }

      long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
      JSONObject facialObject = object.optJSONObject(decodeText(null, null,
            (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 126, "").intern());
      FacialRecognitionResults facial;
      if (facialObject != null) {
         facial = FacialRecognitionResults.parse(facialObject);
         stateIndex = (seedB + 123) % 128;
      } else {
         facial = null;
      }

      JSONObject governmentObject = object.optJSONObject(decodeText(null, null,
            127 - TextUtils.getOffsetAfter("", 0), "").intern());
      if (governmentObject != null) {
         seedB = (stateIndex + 77) % 128;
         government = GovernmentValidationResults.parse(governmentObject);
      }

      // toMap receives the whole top-level object, including the sections already parsed above.
      return new VerificationResults(status, id, liveness, facial, government, ResultsParser.toMap(object));
   }

   // Maps codes, read back to front, through the character table.
   private static String decodeText(int[] codes, String chars, int offset, String bytes) {
      try {
         byte[] byteCodes = bytes != null ? bytes.getBytes("") : null;
         char[] charCodes = chars != null ? chars.toCharArray() : null;
         String result;
         synchronized (ArrayDecoderState.lock) {
            char[] table = charTable;
            int base = baseOffset;
            // The flags set in the field initialisers select the byte branch, so only the bytes
            // argument is read.
            if (flagB) {
               char[] output = new char[ArrayDecoderState.length = byteCodes.length];
               ArrayDecoderState.index = 0;
               while (ArrayDecoderState.index < ArrayDecoderState.length) {
                  int index = ArrayDecoderState.index;
                  // Codes are read from the last to the first, each shifted up by the offset
                  // before indexing.
                  output[index] = (char) (table[byteCodes[ArrayDecoderState.length - 1 - index] + offset] - base);
                  ArrayDecoderState.index = index + 1;
               }
               return new String(output);
            }
            if (flagA) {
               char[] output = new char[ArrayDecoderState.length = charCodes.length];
               ArrayDecoderState.index = 0;
               while (ArrayDecoderState.index < ArrayDecoderState.length) {
                  int index = ArrayDecoderState.index;
                  output[index] = (char) (table[charCodes[ArrayDecoderState.length - 1 - index] - offset] - base);
                  ArrayDecoderState.index = index + 1;
               }
               return new String(output);
            }
            char[] output = new char[ArrayDecoderState.length = codes.length];
            ArrayDecoderState.index = 0;
            while (ArrayDecoderState.index < ArrayDecoderState.length) {
               int index = ArrayDecoderState.index;
               output[index] = (char) (table[codes[ArrayDecoderState.length - 1 - index] - offset] - base);
               ArrayDecoderState.index = index + 1;
            }
            result = new String(output);
         }
         return result;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Returns the ID section, which is null when the response had none.
    */
   public final IdVerificationResults getIdResults() {
      int next = stateIndex + 95;
      seedB = next % 128;
      if (next % 2 == 0) {
         throw null;
      }
      return idResults;
   }

   /**
    * Returns the facial section, which is null when the response had none.
    */
   public final FacialRecognitionResults getFacialResults() {
      int seed = stateIndex;
      FacialRecognitionResults results = facialResults;
      int next = seed + 77;
      seedB = next % 128;
      if (next % 2 == 0) {
         throw null;
      }
      return results;
   }

   /**
    * Unlike the other getters this has no parity test; it only advances both counters.
    */
   public final GovernmentValidationResults getGovernmentResults() {
      int next = seedB = (stateIndex + 7) % 128;
      GovernmentValidationResults results = governmentResults;
      stateIndex = (next + 27) % 128;
      return results;
   }

   /**
    * Returns the map of the whole response object built during parse.
    */
   public final Map<String, Object> getExtraFields() {
      int next = stateIndex + 75;
      seedB = next % 128;
      if (next % 2 == 0) {
         throw null;
      }
      return extraFields;
   }

   /**
    * Returns null when no status pair was parsed; otherwise returns the pair's second value.
    */
   public final ResultsStatus getStatus() {
      int seed = seedB;
      stateIndex = (seed + 115) % 128;
      Pair<String, ResultsStatus> pair = statusPair;
      if (pair != null) {
         seed += 27;
         stateIndex = seed % 128;
         return pair.second;
      }
      return null;
   }

   /**
    * context is used only for MANUAL, to load the needs-review resource; other statuses put
    * statusPair.first into a decoded format template.
    */
   public final String getStatusMessage(Context context) {
      Pair<String, ResultsStatus> pair = statusPair;
      if (pair != null) {
         stateIndex = (seedB + 45) % 128;
         if (pair.second == ResultsStatus.MANUAL) {
            return context.getString(R.string.onboard_sdk_results_needs_review);
         }
         return String.format(decodeText(null, null, 126 - Process.getGidForName(""), "").intern(),
               statusPair.first);
      }
      // This is reached only when there is no status pair, and then the method returns null.
      int next = stateIndex + 39;
      seedB = next % 128;
      if (next % 2 == 0) {
         throw null;
      }
      return null;
   }

   /**
    * Returns the liveness section, which is null when the response had none.
    */
   public final LivenessCheckResults getLivenessResults() {
      int seed = seedB;
      LivenessCheckResults results = livenessResults;
      int next = seed + 33;
      stateIndex = next % 128;
      if (next % 2 != 0) {
         int unused = 92 / 0;
      }
      return results;
   }

   /**
    * Rethrows the caught throwable unchecked, so decodeText needs no throws clause.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
