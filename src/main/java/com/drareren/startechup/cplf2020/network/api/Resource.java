/*
 * Wraps a value with a ResourceStatus and an optional message, built through three static helpers
 * that forward to a single ResourceFactory. success and loading carry no message; error keeps both
 * its message and whatever data the caller passes.
 */
package com.drareren.startechup.cplf2020.network.api;

import com.drareren.startechup.cplf2020.network.status.ResourceStatus;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Resource<T> {
	private final ResourceStatus status;
	private final T data;
	private final String message;
	/**
	 * The marker constructor only delegates to the private one, and the marker value is ignored.
	 */
	public static final ResourceFactory factory = new ResourceFactory((DefaultConstructorMarker)null);

	public final ResourceStatus getStatus() {
		return this.status;
	}

	public final T getData() {
		return this.data;
	}

	public final String getMessage() {
		return this.message;
	}

	public static <T> Resource<T> success(T data) {
		return factory.success(data);
	}

	public static <T> Resource<T> error(String message, T data) {
		return factory.error(message, data);
	}

	public static <T> Resource<T> loading(T data) {
		return factory.loading(data);
	}

	public Resource(ResourceStatus status, T data, String message) {
		super();
		this.status = status;
		this.data = data;
		this.message = message;
	}

	public static final class ResourceFactory {
		public final <T> Resource<T> success(T data) {
			return new Resource<>(ResourceStatus.SUCCESS, data, null);
		}

		public final <T> Resource<T> error(String message, T data) {
			// Data is kept alongside the message, so an error can still carry a value, or null.
			return new Resource<>(ResourceStatus.ERROR, data, message);
		}

		public final <T> Resource<T> loading(T data) {
			return new Resource<>(ResourceStatus.LOADING, data, null);
		}

		private ResourceFactory() {
		}

		public ResourceFactory(DefaultConstructorMarker marker) {
			this();
		}
	}
}
