/*
 * Registers a CornerTagRenderer under ServiceAlias that declares no members of its own.
 */
package com.didiglobal.driver.core.spi.impl;

import facade.CornerTagRenderer;
import serviceannotation.ServiceAlias;

@ServiceAlias
public final class NoOpSpiImpl implements CornerTagRenderer {

}
