package com.loopj.android.http;

import android.os.SystemClock;

import cz.msebera.android.httpclient.NoHttpResponseException;
import cz.msebera.android.httpclient.protocol.HttpCoreContext;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.HashSet;

import javax.net.ssl.SSLException;

/**
 * Used to intercept and retry requests that fail due
 * to retriable I/O exceptions
 */
class RetryHandler implements cz.msebera.android.httpclient.client.HttpRequestRetryHandler {

    private final int maxRetries;
    private final int retryIntervalMillis;

    /**
     * Static, so all handlers share these sets; addRetriableException changes them for every
     * instance.
     */
    private static final HashSet<Class<?>> retriableExceptions = new HashSet<Class<?>>();
    private static final HashSet<Class<?>> nonRetriableExceptions = new HashSet<Class<?>>();

    static {
        // Retry if the server dropped connection on us
        retriableExceptions.add(NoHttpResponseException.class);
        retriableExceptions.add(UnknownHostException.class);
        retriableExceptions.add(SocketException.class);

        // never retry timeouts
        nonRetriableExceptions.add(InterruptedIOException.class);
        // never retry SSL errors
        nonRetriableExceptions.add(SSLException.class);
    }

    public RetryHandler(int maxRetries, int retryIntervalMillis) {
        this.maxRetries = maxRetries;
        this.retryIntervalMillis = retryIntervalMillis;
    }

    /**
     * Order matters: the count cap wins, then the retriable set is checked before the
     * non-retriable one, and an exception in neither set is retried. With maxRetries 3, failures
     * on executions 1 to 3 may retry and the fourth stops.
     */
    @Override
    public boolean retryRequest(IOException exception, int executionCount, cz.msebera.android.httpclient.protocol.HttpContext context) {
        Boolean b = (Boolean) context.getAttribute(HttpCoreContext.HTTP_REQ_SENT);
        boolean sent = (b != null && b);
        boolean retry = true;
        if (executionCount > maxRetries) {
            // Do not retry if over max retry count
            retry = false;
        } else if (isExceptionInSet(retriableExceptions, exception)) {
            // immediately retry if error is retriable
            retry = true;
        } else if (isExceptionInSet(nonRetriableExceptions, exception)) {
            // don't retry on non-retriable errors
            retry = false;
        }
        // With no request in the context, this returns false with no sleep and no stack trace.
        if (retry) {
            // no retry without a current request
            cz.msebera.android.httpclient.client.methods.HttpUriRequest currentRequest = (cz.msebera.android.httpclient.client.methods.HttpUriRequest) context.getAttribute(HttpCoreContext.HTTP_REQUEST);
            if (currentRequest == null) {
                return false;
            }
        }
        if (retry) {
            // add a sleep before exec retry
            SystemClock.sleep(retryIntervalMillis);
        } else {
            exception.printStackTrace();
        }
        return retry;
    }

    /**
     * isInstance matches subclasses, so ConnectException counts as SocketException and
     * SocketTimeoutException as InterruptedIOException. An empty set gives false.
     */
    protected boolean isExceptionInSet(HashSet<Class<?>> set, Throwable exception) {
        for (Class<?> retriable : set) {
            if (retriable.isInstance(exception)) {
                return true;
            }
        }
        return false;
    }

    static void addRetriableException(Class<?> exceptionClass) {
        retriableExceptions.add(exceptionClass);
    }

}
