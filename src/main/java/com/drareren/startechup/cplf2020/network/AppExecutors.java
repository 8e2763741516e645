/*
 * Holds the four executors the app hands out for disk, network, asynchronous network and
 * main-thread work. The no-argument constructor fills all four with defaults, and each getter
 * returns the same instance every time.
 */
package com.drareren.startechup.cplf2020.network;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {
	private final Executor diskIO;
	private final Executor mainThreadExecutor;
	private final Executor asyncNetworkExecutor;
	private final Executor networkExecutor;

	public final Executor getDiskIO() {
		return this.diskIO;
	}

	public final Executor getMainThreadExecutor() {
		return this.mainThreadExecutor;
	}

	public final Executor getAsyncNetworkExecutor() {
		return this.asyncNetworkExecutor;
	}

	public final Executor getNetworkExecutor() {
		return this.networkExecutor;
	}

	public AppExecutors(Executor diskIO, Executor networkIO, Executor asyncNetworkIO, Executor mainThread) {
		super();
		this.diskIO = diskIO;
		// The constructor takes networkIO before asyncNetworkIO; swapping the two arguments still
		// compiles but exchanges the pools.
		this.networkExecutor = networkIO;
		this.asyncNetworkExecutor = asyncNetworkIO;
		this.mainThreadExecutor = mainThread;
	}

	// Default-arguments constructor: each set bit in defaultsMask replaces the matching executor with its default.
	public AppExecutors(Executor diskIO, Executor networkIO, Executor asyncNetworkIO, Executor mainThread, int defaultsMask, DefaultConstructorMarker marker) {
		// Example: mask 15 (1+2+4+8) takes every default. Mask 2 keeps the given executors except
		// network, which becomes a fixed pool of three threads.
		this((defaultsMask & 1) != 0 ? Executors.newSingleThreadExecutor() : diskIO,
				(defaultsMask & 2) != 0 ? Executors.newFixedThreadPool(3) : networkIO,
				(defaultsMask & 4) != 0 ? Executors.newSingleThreadExecutor() : asyncNetworkIO,
				(defaultsMask & 8) != 0 ? new AppExecutors.MainThreadExecutor() : mainThread);
	}

	/**
	 * Every executor takes its default.
	 */
	public AppExecutors() {
		this(null, null, null, null, 15, null);
	}

	private static final class MainThreadExecutor implements Executor {
		private final Handler mainHandler = new Handler(Looper.getMainLooper());

		@Override
		public void execute(Runnable command) {
			// Queues the command on the main looper; it runs later, not inline, even when called
			// from the main thread.
			this.mainHandler.post(command);
		}
	}
}
