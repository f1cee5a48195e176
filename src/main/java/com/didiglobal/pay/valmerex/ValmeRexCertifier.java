/*
 * The pay-password certifier that the host registers in the service table (the wallet's
 * OpenCertificationManager). Callers look it up and hand it to ValmeRexConfig with each
 * verification, so that the host's own certification runs the check.
 */
package com.didiglobal.pay.valmerex;

public interface ValmeRexCertifier {
}
