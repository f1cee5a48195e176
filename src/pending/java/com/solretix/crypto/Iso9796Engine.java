/*
 * Builds and checks RSA signatures in an ISO 9796-2-style layout, and separately validates
 * challenge responses according to their ACS UI type. For signing, init sets the key, the cipher
 * and a buffer sized to the modulus, update feeds message bytes into the digest, and
 * generateSignature or verifySignature then has writeTrailer finalize the digest into that buffer.
 * The static validators share the guardSeed and guardState counters. buildMessage picks a
 * UI-specific builder, and each builder starts from buildCommonFields and then adds its own field
 * checks.
 */
package com.solretix.crypto;

import java.math.BigInteger;

public final class Iso9796Engine
  implements CipherEngine
{
  // Counters mixed on every branch; some parities end in deliberate throws.
  private static int guardSeed = 1;
  private static int guardState;
  /**
   * Collects every byte given to either update method until writeTrailer finalizes it into the
   * buffer, so each sign or verify uses all bytes fed since init.
   */
  public Digest digest;
  private AsymmetricCipher engine;
  private RsaKeyParams key;
  /**
   * Set once by the constructor from the digest; 188 selects the one-byte trailer form in
   * writeTrailer and any other value selects the two-byte big-endian form.
   */
  private int trailer;
  /**
   * Holds the message representative; init sizes it to the modulus, verifySignature replaces it
   * with the cipher output, and both operations zero it before returning.
   */
  private byte[] buffer;
  /**
   * Only used within init to size buffer.
   */
  private int bitLength;

  // Layout: 0x6B header, 0xBB padding, 0xBA separator, digest, then the trailer bytes.
  private void writeTrailer(int trailerValue)
  {
    // The digest is placed so that it ends just before the trailer bytes, so its size fixes every
    // offset below.
    int digestSize = this.digest.getDigestSize();
    int offset;
    if (trailerValue == 188) {
      byte[] block = this.buffer;
      offset = block.length - digestSize - 1;

      this.digest.doFinal(block, offset);

      block = this.buffer;

      // -68 is 188 written as a signed byte, so the block ends with the trailer value itself.
      block[(block.length - 1)] = -68;
    } else {
      byte[] block = this.buffer;
      offset = block.length - digestSize - 2;

      this.digest.doFinal(block, offset);

      block = this.buffer;

      // The high byte goes first, e.g. 15052 gives 15052 >>> 8 = 58 and then 15052 & 0xFF = 204 in
      // the last byte.
      block[(block.length - 2)] = (byte)(trailerValue >>> 8);

      block[(block.length - 1)] = (byte)trailerValue;
    }

    // Example: a 128-byte buffer, a 20-byte digest and trailer 188 give offset 107, so the digest
    // fills 107..126, the separator sits at 106 and padding fills 1..105.
    this.buffer[0] = 107;
    // Starts two below the digest to leave room for the separator, and stops before index 0 so the
    // header survives; the buffer must be at least digest size plus trailer bytes plus 2 long, or
    // indexing goes negative.
    for (int i = offset - 2; i != 0; i--) {
      this.buffer[i] = -69;
    }
    byte[] block = this.buffer;

    offset--;
    block[offset] = -70;
  }

  /**
   * Validates a challenge response, returning on the first failing stage; the result's validity
   * and field name say which check failed.
   */
  static ValidationResult buildMessage(ChallengeResponse lastRequest)
  {
    String status = lastRequest.getAcsUiType();

    ValidationResult reqData = new ValidationResult();

    // A missing completion indicator marks the result invalid at once, and control then skips to
    // the final return.
    if (!Checks.isPresent(lastRequest.getChallengeCompletionInd())) {
      int state = guardState;
      int shifted = (state ^ 0x2f | state & 0x2f) << 1;
      int negated = -(~state & 0x2f | state & ~0x2f);
      guardSeed = (((shifted | negated) << 1) - (negated ^ shifted)) % 128;

      reqData.setResult(false, "ChallengeCompletionInd");

      int next = guardState;
      guardSeed = ((next & 0x47) + (next | 0x47)) % 128;
    }

    if (reqData.isValid()) {
      int state = guardState;
      int low = state & 0x15;
      guardSeed = (low + (state ^ 0x15 | low)) % 128;
      // Only an "N" indicator, in any case, leads to UI-type-specific checks; every other value
      // goes to buildCommonFields further down.
      if (lastRequest.getChallengeCompletionInd().equalsIgnoreCase("N"))
      {
        int seed = guardSeed;
        guardState = ((seed ^ 0xb) + ((seed & 0xb) << 1)) % 128;

        // The UI type must pass Checks.hasLength with length 2 before it is used to choose a
        // builder.
        reqData.setValid(Checks.hasLength(status, 2));

        if (reqData.isValid()) {
          int current = guardSeed;
          int shifted = (current ^ 0x27 | current & 0x27) << 1;
          int negated = -(~current & 0x27 | current & ~0x27);
          int mixed = ((shifted | negated) << 1) - (negated ^ shifted);
          guardState = mixed % 128;
          if (mixed % 2 != 0) {
            status.hashCode();
            throw null;
          }
          int guardFlag;
          // Switches on the string hash and then confirms with equals, e.g. "01" hashes to 48 * 31
          // + 49 = 1537; a hash match with other text falls to -1.
          switch (status.hashCode()) {
          case 1537:
            if (status.equals("01"))
            {
              int before = guardState;
              int flipped = before ^ 0x31;
              int after = (((before & 0x31 | flipped) << 1) - flipped) % 128;
              guardSeed = after;
              int overlap = after & 0x3b;
              guardState = (overlap - ~-(-(after ^ 0x3b | overlap)) - 1) % 128;
              guardFlag = 1;
              break;
            }
            guardFlag = -1;
            break;
          case 1538:
            if (status.equals("02"))
            {
              guardSeed = (guardState + 27) % 128;
              guardFlag = 4;
              break;
            }
            guardFlag = -1;
            break;
          case 1539:
            {
              if (!status.equals("03")) {
                guardFlag = -1;
                break;
              }
              int prior = guardState;
              int only = prior & 0x7d;
              int rest = ~only & (prior | 0x7d);
              int doubled = only << 1;
              int total = ((rest | doubled) << 1) - (doubled ^ rest);
              guardSeed = total % 128;

              // For "03" the builder chosen depends on the parity of the counter sum: even leads
              // to flag 4, odd to flag 2.
              guardFlag = total % 2 == 0 ? 4 : 2;
              guardSeed = ((prior & ~0xb | ~prior & 0xb) + ((prior & 0xb) << 1)) % 128;
              break;
            }
          case 1540:
            if (status.equals("04"))
            {
              int moved = (guardSeed + 99) % 128;
              guardState = moved;
              guardSeed = ((moved ^ 0xd) + ((moved & 0xd) << 1)) % 128;
              guardFlag = 3;
              break;
            }
            guardFlag = -1;
            break;
          case 1541:
            if (status.equals("05"))
            {
              int last = guardSeed;
              guardState = ((last & 0x74) + (last | 0x74) - 1) % 128;
              guardFlag = 0;
              break;
            }
            guardFlag = -1;
            break;
          default:
            guardFlag = -1;
            break;
          }

          // Flag 0 maps to HTML, 1 to text, 2 to multi-select, 3 to out-of-band, 4 to
          // single-select, and any unknown type only gets the common checks.
          switch (guardFlag)
          {
          case 0:
          {
            ValidationResult result = buildHtmlFields(lastRequest);
            int base = guardState;
            int sum = (base & 0x47) + (base | 0x47);
            guardSeed = sum % 128;
            if (sum % 2 == 0) {
              throw null;
            }
            return result;
          }
          case 1:
          {
            ValidationResult result = buildTextFields(lastRequest);
            int base = guardState;
            int sum = ((base | 0x26) << 1) - (base ^ 0x26) - 1;
            guardSeed = sum % 128;
            if (sum % 2 == 0) {
              int fault = 97 / 0;
            }
            return result;
          }
          case 2:
          {
            ValidationResult result = buildMultiSelectFields(lastRequest);
            int base = guardSeed;
            int common = base & 0x71;
            guardState = (((base ^ 0x71 | common) << 1) - ((base | 0x71) & ~common)) % 128;
            return result;
          }
          case 3:
          {
            ValidationResult result = buildOobFields(lastRequest);
            guardState = (guardSeed + 25) % 128;
            return result;
          }
          case 4:
          {
            ValidationResult result = buildSingleSelectFields(lastRequest);
            int base = guardSeed;
            guardState = ((base & 0x15) + (base | 0x15)) % 128;
            return result;
          }
          default:
          {
            ValidationResult result = buildCommonFields(lastRequest);
            guardState = (guardSeed + 5) % 128;
            return result;
          }
          }
        }
        // Reached when the UI type fails the length check; the field name is set without calling
        // setResult.
        reqData.setFieldName("AcsUiType");
        int latest = guardSeed;
        int flipped = latest & ~0x17 | ~latest & 0x17;
        int doubled = (latest & 0x17) << 1;
        guardState = ((flipped & doubled) + (doubled | flipped)) % 128;
        return reqData;
      }
      // Indicators other than "N" need only the fields shared by all UI types.
      ValidationResult result = buildCommonFields(lastRequest);
      int current = guardState;
      int sum = (current & 9) - ~(current | 9) - 1;
      guardSeed = sum % 128;
      if (sum % 2 == 0) {
        throw null;
      }
      return result;
    }
    int state = guardState;
    guardSeed = ((state & 0x35) + (state | 0x35)) % 128;

    return reqData;
  }

  /**
   * Checks the fields every challenge response must carry, in a fixed order; each UI-specific
   * builder adds its own checks to the object this returns.
   */
  private static ValidationResult buildCommonFields(ChallengeResponse lastRequest)
  {
    ValidationResult reqData = new ValidationResult();

    // Each absent field is reported through setResult(false, name), and later checks still run
    // after an earlier one fails.
    if (!Checks.isPresent(lastRequest.getThreeDSServerTransId())) {
      int next = guardSeed + 2;
      guardState = (~next + (next << 1)) % 128;

      reqData.setResult(false, "ThreeDSServerTransID");
      int state = guardState;
      guardSeed = (((state ^ 0x13 | state & 0x13) << 1) - ~-(~state & 0x13 | state & ~0x13) - 1) % 128;
    }

    if (!Checks.isPresent(lastRequest.getAcsCounterAtoS())) {
      int next = guardState + 91;
      guardSeed = next % 128;
      int parity = next % 2;

      reqData.setResult(false, "AcsCounterAtoS");
    }

    if (!Checks.isPresent(lastRequest.getAcsTransId())) {
      int seed = guardSeed;
      int common = seed & 0x4f;
      int shifted = (seed ^ 0x4f | common) << 1;
      int negated = -((seed | 0x4f) & ~common);
      int mixed = ((shifted | negated) << 1) - (negated ^ shifted);
      guardState = mixed % 128;

      if (mixed % 2 != 0) {
        reqData.setResult(true, "AcsTransID");
      } else {
        reqData.setResult(false, "AcsTransID");
      }
    }

    if (!Checks.isPresent(lastRequest.getChallengeCompletionInd())) {
      int seed = guardSeed;
      int either = seed | 0x6f;
      int shifted = either << 1;
      int negated = -(~(seed & 0x6f) & either);
      int mixed = (shifted ^ negated) + ((negated & shifted) << 1);
      guardState = mixed % 128;
      int parity = mixed % 2;

      reqData.setResult(false, "ChallengeCompletionInd");
    }
    else if (lastRequest.getChallengeCompletionInd().equals("Y"))
    {
      int state = guardState;
      int flipped = state & ~0x63 | ~state & 0x63;
      int doubled = -(-((state & 0x63) << 1));
      guardSeed = ((flipped ^ doubled) + ((doubled & flipped) << 1)) % 128;

      // Reached only when the indicator equals "Y" exactly, which unlike the ignore-case "N" test
      // in buildMessage is case-sensitive; TransStatus must then have length 1.
      if (!Checks.hasLength(lastRequest.getTransStatus(), 1))
      {
        int current = guardState;
        int common = current & 0x3b;
        int shifted = (current ^ 0x3b | common) << 1;
        int negated = -((current | 0x3b) & ~common);
        int mixed = (shifted & negated) + (negated | shifted);
        guardSeed = mixed % 128;

        if (mixed % 2 == 0) {
          reqData.setResult(true, "TransStatus");
        } else {
          reqData.setResult(false, "TransStatus");
        }

        int seed = guardSeed;
        int low = seed & 0x13;
        int high = -(-(seed ^ 0x13 | low));
        guardState = ((low & high) + (high | low)) % 128;
      }
    }

    // MessageVersion and then SdkTransID are the last shared fields checked with Checks.isPresent.
    if (!Checks.isPresent(lastRequest.getMessageVersion())) {
      guardState = (guardSeed + 25) % 128;

      reqData.setResult(false, "MessageVersion");
      int state = guardState;
      int common = state & 0x75;
      guardSeed = (common - ~-(-(state ^ 0x75 | common)) - 1) % 128;
    }

    if (!Checks.isPresent(lastRequest.getSdkTransId())) {
      int seed = guardSeed;
      int shifted = (seed | 0x75) << 1;
      int negated = -(~seed & 0x75 | seed & ~0x75);
      int mixed = (shifted ^ negated) + ((negated & shifted) << 1);
      guardState = mixed % 128;
      int parity = mixed % 2;

      reqData.setResult(false, "SdkTransID");
      int state = guardState;
      int common = state & 5;
      int doubled = (state ^ 5 | common) << 1;
      int reduced = -((state | 5) & ~common);
      guardSeed = (((doubled | reduced) << 1) - (reduced ^ doubled)) % 128;
    }

    int seed = guardSeed;
    int flipped = seed ^ 0xf;
    int mixed = ((seed & 0xf | flipped) << 1) - ~-flipped - 1;
    guardState = mixed % 128;
    if (mixed % 2 != 0) {
      int fault = 59 / 0;
    }

    return reqData;
  }

  /**
   * Single-select responses need the common fields plus info text, a submit label and at least one
   * selectable choice.
   */
  private static ValidationResult buildSingleSelectFields(ChallengeResponse lastRequest)
  {
    int state = guardState;
    guardSeed = (-2 - ~(((state | 0x64) << 1) - (state ^ 0x64))) % 128;

    ValidationResult reqData = buildCommonFields(lastRequest);

    // Display texts use Checks.hasContent, a different test from the isPresent used for
    // identifiers.
    if (!Checks.hasContent(lastRequest.getChallengeInfoText()))
    {
      int seed = guardSeed;
      int common = seed & 0x41;
      int shifted = (seed ^ 0x41 | common) << 1;
      int negated = -((seed | 0x41) & ~common);
      int mixed = ((shifted | negated) << 1) - (negated ^ shifted);
      guardState = mixed % 128;
      int parity = mixed % 2;
      reqData.setResult(false, "ChallengeInfoText");
      int next = guardSeed + 68;
      guardState = (~next + (next << 1)) % 128;
    }

    if (!Checks.hasContent(lastRequest.getSubmitAuthenticationLabel()))
    {
      int current = guardState;
      int flipped = current & ~0xd | ~current & 0xd;
      int doubled = (current & 0xd) << 1;
      int mixed = ((flipped | doubled) << 1) - (doubled ^ flipped);
      guardSeed = mixed % 128;

      if (mixed % 2 == 0) {
        reqData.setResult(true, "SubmitAuthenticationLabel");
      } else {
        reqData.setResult(false, "SubmitAuthenticationLabel");
      }

      int latest = guardState;
      int common = latest & 0x2d;
      guardSeed = (((latest | 0x2d) & ~common) - ~-(-(common << 1)) - 1) % 128;
    }

    // Calls size() directly, so getChallengeSelectInfo must return a non-null list; an empty list
    // marks the result invalid.
    if (lastRequest.getChallengeSelectInfo().size() <= 0)
    {
      int seed = guardSeed;
      int flipped = seed ^ 0x1f;
      int shifted = (seed & 0x1f | flipped) << 1;
      int negated = -flipped;
      int mixed = (shifted & negated) + (shifted | negated);
      guardState = mixed % 128;
      int parity = mixed % 2;
      reqData.setResult(false, "ChallengeSelectInfo");
      int current = guardState;
      int sum = ((current | 0x56) << 1) - (current ^ 0x56);
      guardSeed = (~sum + (sum << 1)) % 128;
    }

    int seed = guardSeed;
    int common = seed & 0x51;
    int either = seed ^ 0x51 | common;
    guardState = (((common | either) << 1) - (either ^ common)) % 128;

    return reqData;
  }

  /**
   * Text responses need the common fields plus a submit label and info text, and no choice list.
   */
  private static ValidationResult buildTextFields(ChallengeResponse lastRequest)
  {
    int state = guardState;
    guardSeed = (((state | 0x5d) << 1) - ~-(state ^ 0x5d) - 1) % 128;

    ValidationResult reqData = buildCommonFields(lastRequest);

    if (!Checks.hasContent(lastRequest.getSubmitAuthenticationLabel()))
    {
      int seed = guardSeed;
      int flipped = seed ^ 9;
      int doubled = -(-((seed & 9) << 1));
      guardState = ((flipped & doubled) + (doubled | flipped)) % 128;

      reqData.setResult(false, "SubmitAuthenticationLabel");
      int current = guardState;
      guardSeed = ((current & 0x3b) + (current | 0x3b)) % 128;
    }

    if (!Checks.hasContent(lastRequest.getChallengeInfoText()))
    {
      int current = guardState;
      guardSeed = ((current ^ 0x49) + ((current & 0x49) << 1)) % 128;

      reqData.setResult(false, "ChallengeInfoText");
      int latest = guardState;
      int either = latest | 0x21;
      guardSeed = ((either << 1) - ~-(~(latest & 0x21) & either) - 1) % 128;
    }

    int last = guardState;
    int mixed = (last ^ 0x55) + ((last & 0x55) << 1);
    guardSeed = mixed % 128;
    if (mixed % 2 == 0) {
      throw null;
    }

    return reqData;
  }

  /**
   * Multi-select responses check the same fields as single-select, but in the order info text,
   * label, choices.
   */
  private static ValidationResult buildMultiSelectFields(ChallengeResponse lastRequest)
  {
    guardSeed = (guardState + 85) % 128;

    ValidationResult reqData = buildCommonFields(lastRequest);

    if (!Checks.hasContent(lastRequest.getChallengeInfoText()))
    {
      int state = guardState;
      int common = state & 1;
      int either = (state | 1) & ~common;
      int doubled = -(-(common << 1));
      guardSeed = (((either | doubled) << 1) - (either ^ doubled)) % 128;

      reqData.setResult(false, "ChallengeInfoText");
      int current = guardState;
      int low = current & 3;
      guardSeed = (low + (current ^ 3 | low)) % 128;
    }

    if (!Checks.hasContent(lastRequest.getSubmitAuthenticationLabel()))
    {
      int state = guardState;
      int common = state & 0x15;
      int mixed = common + (state ^ 0x15 | common);
      guardSeed = mixed % 128;

      if (mixed % 2 == 0) {
        reqData.setResult(true, "SubmitAuthenticationLabel");
      } else {
        reqData.setResult(false, "SubmitAuthenticationLabel");
      }
      int seed = guardSeed;
      int flipped = seed ^ 0x19;
      int doubled = (seed & 0x19) << 1;
      guardState = ((flipped ^ doubled) + ((doubled & flipped) << 1)) % 128;
    }

    if (lastRequest.getChallengeSelectInfo().size() <= 0)
    {
      int seed = guardSeed;
      int common = seed & 0x13;
      int either = seed | 0x13;
      guardState = ((common & either) + (either | common)) % 128;

      reqData.setResult(false, "ChallengeSelectInfo");
      int current = guardSeed;
      guardState = ((current & 0x13) - ~(current | 0x13) - 1) % 128;
    }

    int next = guardState + 78;
    int mixed = ~next + (next << 1);
    guardSeed = mixed % 128;
    if (mixed % 2 == 0) {
      throw null;
    }

    return reqData;
  }

  /**
   * Out-of-band responses need the common fields plus info text and a continue label.
   */
  private static ValidationResult buildOobFields(ChallengeResponse lastRequest)
  {
    int next = guardSeed + 113;
    guardState = next % 128;

    if (next % 2 != 0) {
      buildCommonFields(lastRequest);
      Checks.hasContent(lastRequest.getChallengeInfoText());
      throw null;
    }

    ValidationResult reqData = buildCommonFields(lastRequest);

    if (!Checks.hasContent(lastRequest.getChallengeInfoText()))
    {
      int seed = guardSeed;
      int common = seed & 0x25;
      int shifted = (seed ^ 0x25 | common) << 1;
      int negated = -((seed | 0x25) & ~common);
      int mixed = (shifted ^ negated) + ((negated & shifted) << 1);
      guardState = mixed % 128;

      if (mixed % 2 != 0) {
        reqData.setResult(true, "ChallengeInfoText");
      } else {
        reqData.setResult(false, "ChallengeInfoText");
      }
    }
    // The continue label is tested with isPresent rather than hasContent.
    if (!Checks.isPresent(lastRequest.getOobContinueLabel()))
    {
      int state = guardState;
      int mixed = ((state | 0x74) << 1) - (state ^ 0x74) - 1;
      guardSeed = mixed % 128;
      int parity = mixed % 2;

      reqData.setResult(false, "OobContinueLabel");
    }

    int seed = guardSeed;
    guardState = ((seed & 0x41) + (seed | 0x41)) % 128;

    return reqData;
  }

  /**
   * HTML responses need the common fields plus the ACS HTML content.
   */
  private static ValidationResult buildHtmlFields(ChallengeResponse lastRequest)
  {
    int seed = guardSeed;
    guardState = (((seed | 0x2e) << 1) - (seed ^ 0x2e) - 1) % 128;

    ValidationResult reqData = buildCommonFields(lastRequest);

    if (!Checks.isPresent(lastRequest.getAcsHtml()))
    {
      guardState = (guardSeed + 121) % 128;

      // Uses setValid and setFieldName separately instead of setResult, with the same outcome of
      // naming the missing field.
      reqData.setValid(false);
      reqData.setFieldName("AcsHTML");
      int state = guardState;
      int common = state & 0x27;
      guardSeed = (common - ~-(-(state ^ 0x27 | common)) - 1) % 128;
    }

    int state = guardState;
    int shifted = (state ^ 0x6f | state & 0x6f) << 1;
    int negated = -(~state & 0x6f | state & ~0x6f);
    guardSeed = (((shifted | negated) << 1) - (negated ^ shifted)) % 128;

    return reqData;
  }

  /**
   * Leaves every field at its default; only the two-argument constructor sets engine, digest and
   * trailer.
   */
  Iso9796Engine() {
  }

  public Iso9796Engine(AsymmetricCipher engine, Digest digest) {
    this(engine, digest, (byte) 0);
  }

  private Iso9796Engine(AsymmetricCipher engine, Digest digest, byte marker) {
    this.engine = engine;
    this.digest = digest;

    // The trailer comes from the digest alone, so a digest with no known trailer is rejected
    // before any key is set.
    Number trailerObj = TrailerUtil.getTrailer(digest);

    if (trailerObj == null) {
      throw new IllegalArgumentException(new StringBuilder("no valid trailer for digest: ").append(digest.getAlgorithmName()).toString());
    }

    this.trailer = trailerObj.intValue();
  }

  @Override
  public final void update(byte[] input, int start, int length) {
    // Feeds bytes into the digest only; nothing is signed until generateSignature or
    // verifySignature runs.
    this.digest.update(input, start, length);
  }

  @Override
  public final boolean verifySignature(byte[] encrypted)
  {
    try
    {
      // Runs the public-key operation on the signature; any exception from the cipher becomes a
      // plain false result.
      this.buffer = this.engine.processBlock(encrypted, 0, encrypted.length);
    } catch (Exception e) {
      return false;
    }

    // Read as unsigned so that a leading byte of 0x80 or more is not taken as negative.
    BigInteger block = new BigInteger(1, this.buffer);

    // Accept either the representative itself or its complement to the modulus.
    if ((block.intValue() & 0xF) != 12) {
      // Uses key.modulus, so init must have run; a signer that sent modulus minus the
      // representative is still accepted here.
      block = this.key.modulus.subtract(block);

      if ((block.intValue() & 0xF) != 12) {
        // Neither form ends in a low nibble of 12, which is the low nibble of trailer 188 (0xBC),
        // so the signature is rejected.
        return false;
      }
    }

    // Overwrites the recovered bytes in buffer with the expected representative rebuilt from the
    // digest.
    writeTrailer(this.trailer);

    // Left-pads the recovered value to the buffer length so that the two arrays can be compared
    // byte for byte.
    byte[] validBlock = BigIntegers.toFixedLengthBytes(this.buffer.length, block);

    boolean valid = ConstantTime.areEqual(this.buffer, validBlock);

    // For trailer 15052 the high trailer byte (58) is replaced with 64 and the comparison retried,
    // so either byte is accepted.
    if ((this.trailer == 15052) && (!valid)) {
      byte[] current = this.buffer;
      current[(current.length - 2)] = 64;

      valid = ConstantTime.areEqual(current, validBlock);
    }

    byte[] block2 = this.buffer;

    // Both arrays are wiped before returning, whatever the outcome.
    for (int i = 0; i != block2.length; i++) {
      block2[i] = 0;
    }

    for (int i = 0; i != validBlock.length; i++) {
      validBlock[i] = 0;
    }

    return valid;
  }

  @Override
  public final byte[] generateSignature()
    throws CryptoOperationException
  {
    // writeTrailer finalizes the digest, so this must follow all update calls for the message.
    writeTrailer(this.trailer);

    BigInteger res = new BigInteger(1, this.engine.processBlock(this.buffer, 0, this.buffer.length));

    byte[] block = this.buffer;

    // The plain representative is zeroed once the cipher has produced its result.
    for (int i = 0; i != block.length; i++) {
      block[i] = 0;
    }

    BigInteger diff = this.key.modulus.subtract(res);

    // Use the smaller of the value and its complement to the modulus.
    if (diff.compareTo(res) < 0) {
      res = diff;
    }

    // Output is always padded to the modulus byte length, e.g. a 1024-bit modulus gives 128 bytes
    // even when the value is shorter.
    return BigIntegers.toFixedLengthBytes(BigIntegers.byteLength(this.key.modulus), res);
  }

  @Override
  public final void update(byte input) {
    this.digest.update(input);
  }

  @Override
  public final void init(boolean forEncryption, CipherParameters param) {
    // The parameters must be RsaKeyParams, or the cast throws ClassCastException.
    this.key = ((RsaKeyParams)param);

    this.engine.init(forEncryption, this.key);

    this.bitLength = this.key.modulus.bitLength();

    // Rounds the bit length up to whole bytes, e.g. 1024 bits gives 128 bytes and 1025 bits gives
    // 129.
    this.buffer = new byte[(this.bitLength + 7) / 8];

    // Discards any bytes fed before init, so update calls must come after it.
    this.digest.reset();
  }
}
