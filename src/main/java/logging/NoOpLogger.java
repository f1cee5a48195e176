/*
 * Logger2 implementation that ignores every call, including setLevel; passing it to
 * LoggerFactory2.setLogger turns off all logging that goes through the factory.
 */
package logging;

public class NoOpLogger implements Logger2 {
    @Override
    public void setLevel(int level) {

    }

    @Override
    public void verbose(String message) {

    }

    @Override
    public void info(String message) {

    }

    @Override
    public void debug(String message) {

    }

    @Override
    public void error(String message) {

    }

    @Override
    public void error(String message, Throwable throwable) {

    }
}
