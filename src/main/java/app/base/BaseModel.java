package app.base;

import java.io.Serializable;

/**
 * Base of the plain data models that the bridges hand across (experiments and their params);
 * each model says itself how it turns into a map.
 */
public abstract class BaseModel implements Serializable {
}
