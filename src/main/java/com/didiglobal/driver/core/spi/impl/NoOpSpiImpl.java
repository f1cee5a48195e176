/*
 * Registers a SpiExtension under ServiceAlias that declares no members of its own.
 */
package com.didiglobal.driver.core.spi.impl;

import app.facade.SpiExtension;
import serviceannotation.ServiceAlias;

@ServiceAlias
public final class NoOpSpiImpl implements SpiExtension {

}
