package com.miretor.gomeet;

import java.lang.reflect.Method;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import server.Store;
import server.StubServer;

/**
 * The tests' runner: starts the backend stand-in (stubs/server) once per run, and leaves org.apache.http to the
 * normal class loader (android-all carries a few stale org.apache.http classes that Robolectric would load before
 * httpclient 4.5's own), and the stand-in's classes and its records' Gson too, so that a test sees the same store
 * the server answers from.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        StubServer.start();
    }

    private ThreadPoolExecutor queue;

    private Sandbox sandbox;

    /**
     * Each test gets its own AsyncTask queue (serial, as the platform's default), as a new process would: a task
     * that an earlier test left running in the shared sandbox doesn't hold back this test's tasks, and the tasks still
     * queued are dropped with their test (their requests, sent after the test's sign-in is cleared, would otherwise
     * answer the next test's screens).
     */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        super.beforeTest(sandbox, method, bootstrappedMethod);
        // each test starts from the seed data, whatever the tests before it stored
        Store.reset();
        this.sandbox = sandbox;
        queue = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), r -> {
            Thread t = new Thread(r, "AsyncTask");
            t.setDaemon(true);
            return t;
        });
        sandbox.getRobolectricClassLoader().loadClass("org.robolectric.shadows.ShadowPausedAsyncTask")
                .getMethod("overrideExecutor", Executor.class).invoke(null, queue);
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        // the test's screens end with it (AppDriver.end): nothing of them is drawn in the next test's set-up
        try {
            sandbox.getRobolectricClassLoader().loadClass("com.miretor.gomeet.AppDriver").getMethod("end").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // the running task ends on its own: an interrupt could cut its host lookup short, and the JDK would then
        // keep the stand-in's host as unknown for the next test
        queue.getQueue().clear();
        queue.shutdown();
        try {
            queue.awaitTermination(20, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        super.afterTest(method, bootstrappedMethod);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http.")
                .doNotAcquirePackage("server.")
                .doNotAcquirePackage("com.google.gson.")
                // Robolectric reuses a cached sandbox whose config "equals" this one, and equals() ignores
                // packagesToNotAcquire: a class entry makes the key differ from the stock runner's.
                .doNotAcquireClass("org.apache.http.conn.ssl.AllowAllHostnameVerifier")
                .build();
    }
}
