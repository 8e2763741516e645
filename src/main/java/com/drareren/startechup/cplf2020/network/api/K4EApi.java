/*
 * Declares the Retrofit interface for the event server's mobile endpoints and builds its
 * implementation. Each method maps to a relative path that already carries its fixed query
 * parameters, and Retrofit appends the annotated arguments as further query values. Defaults
 * supplies default-argument variants that fill a missing device id from Firebase Instance ID, and
 * zero coordinates for installDevice. K4EApiFactory.create() builds the HTTP client, JSON
 * converter and proxy, reading the base URL from a system property.
 */
package com.drareren.startechup.cplf2020.network.api;

import com.google.firebase.iid.FirebaseInstanceId;
import com.drareren.startechup.cplf2020.response.AbstractListResponse;
import com.drareren.startechup.cplf2020.response.FilesResponse;
import com.drareren.startechup.cplf2020.response.LoginResponse;
import com.drareren.startechup.cplf2020.response.MyVisitsResponse;
import com.drareren.startechup.cplf2020.response.SessionsResponse;
import com.drareren.startechup.cplf2020.response.SplashRefResponse;
import com.drareren.startechup.cplf2020.response.UpdateRefResponse;
import com.drareren.startechup.cplf2020.repository.database.entities.DocumentInfoEntity;
import com.drareren.startechup.cplf2020.repository.database.entities.EventSettings;
import com.drareren.startechup.cplf2020.repository.database.entities.Exhibitor;
import com.drareren.startechup.cplf2020.repository.database.entities.Faculty;
import com.drareren.startechup.cplf2020.repository.database.entities.MapEntity;
import com.drareren.startechup.cplf2020.repository.database.entities.MessageEntity;
import com.drareren.startechup.cplf2020.repository.database.entities.SessionEntity;

import com.google.gson.GsonBuilder;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public interface K4EApi {
	/**
	 * Shared factory; call FACTORY.create() for an implementation.
	 */
	K4EApiFactory FACTORY = K4EApiFactory.INSTANCE;

	/**
	 * file= is sent empty here; the other APIV5 endpoints differ only in the file value, any extra
	 * fixed parameter and their return type.
	 */
	@GET("portal/ext/mobile/APIV5.ashx?e=1121&file=")
	Call<UpdateRefResponse> fetchHome(@Query(value = "mobilehash") String mobileHash);

	@GET("portal/ext/mobile/APIV5.ashx?e=1121&file=splash")
	Call<SplashRefResponse> fetchSplash();

	@GET("portal/ext/mobile/APIV5.ashx?e=1121&file=settings")
	Call<EventSettings> fetchSettings(@Query(value = "mobilehash") String mobilehash);

	@GET("portal/ext/mobile/APIV5.ashx?e=1121&file=sessions")
	Call<SessionsResponse> fetchSessions(@Query(value = "mobilehash") String mobileHash);

	@GET("portal/ext/mobile/APIV5.ashx?e=1121&file=exhibitors")
	Call<List<Exhibitor>> fetchExhibitors(@Query(value = "mobilehash") String mobileHash);

	@GET("portal/ext/mobile/APIV5.ashx?e=1121&file=faculties")
	Call<List<Faculty>> fetchFaculties(@Query(value = "mobilehash") String mobileHash);

	@GET("portal/ext/mobile/APIV5.ashx?e=1121&file=abstractslist")
	Call<AbstractListResponse> fetchAbstractsList(@Query(value = "mobilehash") String mobileHash);

	@GET("portal/ext/mobile/APIV5.ashx?e=1121&file=interventions")
	Call<List<SessionEntity>> fetchInterventions(@Query(value = "mobilehash") String mobileHash);

	@GET("portal/ext/mobile/APIV5.ashx?e=1121&file=myvisits")
	Call<MyVisitsResponse> fetchMyVisits(@Query(value = "mobilehash") String mobileHash);

	@GET("portal/ext/mobile/APIV5.ashx?e=1121&file=push&device=android")
	Call<List<MessageEntity>> fetchPushMessages(@Query(value = "mobilehash") String mobileHash);

	@GET("portal/ext/mobile/APIV5.ashx?e=1121&file=abstracts")
	Call<DocumentInfoEntity> fetchAbstracts(@Query(value = "mobilehash") String mobileHash);

	@GET("portal/ext/mobile/APIV5.ashx?e=1121&file=maps")
	Call<List<MapEntity>> fetchMaps(@Query(value = "mobilehash") String mobileHash);

	/**
	 * Looks the attendee up by signhash rather than mobilehash.
	 */
	@GET("portal/ext/mobile/attendee.ashx?e=1121")
	Call<FilesResponse> fetchAttendeeBySign(@Query(value = "signhash") String signHash);

	/**
	 * A POST with no body: the id and coordinates all go in the query string.
	 */
	@POST("portal/ext/mobile?e=1121&action=install&device=android")
	Call<Void> installDevice(@Query(value = "id") String id, @Query(value = "long") String longitude, @Query(value = "lat") String latitude);

	@POST("portal/ext/mobile/callback.aspx?e=1121&device=android")
	Call<Object> postCallback(@Query(value = "deviceID") String deviceId, @Query(value = "page") String page);

	@POST("portal/ext/mobile/attendee.ashx?e=1121&device=android")
	Call<LoginResponse> login(@Query(value = "login") String login, @Query(value = "pwd") String password, @Query(value = "token") String token);

	@POST("portal/ext/mobile/attendee.ashx?e=1121")
	Call<LoginResponse> verifyAttendee(@Query(value = "code") String code, @Query(value = "phone") String phone);

	@POST("portal/ext/mobile/eval.aspx?e=1121&type=question&device=android")
	Call<Void> sendQuestion(@Query(value = "intervention") String intervention, @Query(value = "question") String question, @Query(value = "deviceID") String deviceId);

	/**
	 * Retrofit leaves out query parameters whose value is null, so a null eval or comments is
	 * omitted rather than sent empty.
	 */
	@POST("portal/ext/mobile/eval.aspx?e=1121")
	Call<Void> sendFeedback(@Query(value = "type") String type, @Query(value = "id") String id, @Query(value = "eval") Integer eval, @Query(value = "comments") String comments, @Query(value = "mobilehash") String mobileHash, @Query(value = "deviceID") String deviceId);

	/**
	 * The photo is the only multipart part; mobilehash and deviceID still travel in the query.
	 */
	@Multipart
	@POST("portal/ext/mobile/selfie.aspx?e=1121&device=android")
	Call<Void> uploadPhoto(@Part MultipartBody.Part photo, @Query(value = "mobilehash") String mobileHash, @Query(value = "deviceID") String deviceId);

	/**
	 * favorite, unFavorite, addNote and postCallback share this URL; favorite and unFavorite
	 * requests differ only by the entries the caller puts in params.
	 */
	@POST("portal/ext/mobile/callback.aspx?e=1121&device=android")
	Call<Void> favorite(@QueryMap Map<String, String> params, @Query(value = "mobilehash") String mobileHash, @Query(value = "deviceID") String deviceId);

	@POST("portal/ext/mobile/callback.aspx?e=1121&device=android")
	Call<Void> unFavorite(@QueryMap Map<String, String> params, @Query(value = "mobilehash") String mobileHash, @Query(value = "deviceID") String deviceId);

	@POST("portal/ext/mobile/callback.aspx?e=1121&device=android")
	Call<Void> addNote(@QueryMap Map<String, String> params, @Query(value = "note") String note, @Query(value = "mobilehash") String mobileHash, @Query(value = "deviceID") String deviceId);

	// Default-argument helpers: a set bit in defaultsMask means the matching argument takes its default value.
	public static final class Defaults {
		/**
		 * Bits follow parameter order after api: 1 photo, 2 mobileHash, 4 deviceId; only bit 4
		 * changes anything.
		 */
		public static Call uploadPhoto(K4EApi api, MultipartBody.Part photo, String mobileHash, String deviceId, int defaultsMask, Object marker) {
			// A non-null marker signals a super call, which has no default-argument support here.
			if (marker != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: uploadPhoto");
			}
			if ((defaultsMask & 4) != 0) {
				// The default device id is this app instance's Firebase Instance ID, read
				// synchronously.
				FirebaseInstanceId id = FirebaseInstanceId.getInstance();
				deviceId = id.getId();
			}
			return api.uploadPhoto(photo, mobileHash, deviceId);
		}

		/**
		 * Bits: 1 type, 2 id, 4 eval, 8 comments, 0x10 mobileHash, 0x20 deviceId; only 0x20 is
		 * honored.
		 */
		public static Call sendFeedback(K4EApi api, String type, String id, Integer eval, String comments, String mobileHash, String deviceId, int defaultsMask, Object marker) {
			if (marker != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendFeedback");
			}
			if ((defaultsMask & 0x20) != 0) {
				FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
				deviceId = instanceId.getId();
			}
			return api.sendFeedback(type, id, eval, comments, mobileHash, deviceId);
		}

		/**
		 * Bits: 1 id, 2 longitude, 4 latitude. Example: mask 6 keeps the given id and sends "0"
		 * for both coordinates; mask 7 also swaps in the Firebase id.
		 */
		public static Call installDevice(K4EApi api, String id, String longitude, String latitude, int defaultsMask, Object marker) {
			if (marker != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: installDevice");
			}
			if ((defaultsMask & 1) != 0) {
				FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
				id = instanceId.getId();
			}
			return api.installDevice(id, (defaultsMask & 2) != 0 ? "0" : longitude, (defaultsMask & 4) != 0 ? "0" : latitude);
		}

		/**
		 * Bits: 1 params, 2 mobileHash, 4 deviceId; only 4 is read.
		 */
		public static Call favorite(K4EApi api, Map params, String mobileHash, String deviceId, int defaultsMask, Object marker) {
			if (marker != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: favorite");
			}
			if ((defaultsMask & 4) != 0) {
				FirebaseInstanceId id = FirebaseInstanceId.getInstance();
				deviceId = id.getId();
			}
			return api.favorite(params, mobileHash, deviceId);
		}

		/**
		 * Bits: 1 params, 2 note, 4 mobileHash, 8 deviceId; only 8 is read.
		 */
		public static Call addNote(K4EApi api, Map params, String note, String mobileHash, String deviceId, int defaultsMask, Object marker) {
			if (marker != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addNote");
			}
			if ((defaultsMask & 8) != 0) {
				FirebaseInstanceId id = FirebaseInstanceId.getInstance();
				deviceId = id.getId();
			}
			return api.addNote(params, note, mobileHash, deviceId);
		}

		/**
		 * Bits: 1 intervention, 2 question, 4 deviceId; only 4 is read.
		 */
		public static Call sendQuestion(K4EApi api, String intervention, String question, String deviceId, int defaultsMask, Object marker) {
			if (marker != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendQuestion");
			}
			if ((defaultsMask & 4) != 0) {
				FirebaseInstanceId id = FirebaseInstanceId.getInstance();
				deviceId = id.getId();
			}
			return api.sendQuestion(intervention, question, deviceId);
		}

		/**
		 * Same bits as favorite: only 4, deviceId, is read.
		 */
		public static Call unFavorite(K4EApi api, Map params, String mobileHash, String deviceId, int defaultsMask, Object marker) {
			if (marker != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unFavorite");
			}
			if ((defaultsMask & 4) != 0) {
				FirebaseInstanceId id = FirebaseInstanceId.getInstance();
				deviceId = id.getId();
			}
			return api.unFavorite(params, mobileHash, deviceId);
		}
	}

	public static final class K4EApiFactory {
		public static final K4EApi.K4EApiFactory INSTANCE;
		/** The system property that holds the API's base URL, for runs and tests against another server. */
		public static final String BASE_URL_SETTING = "k4e.api.url";

		/**
		 * Builds a new OkHttp client, Gson converter and Retrofit proxy on every call; nothing is
		 * cached between calls.
		 */
		public final K4EApi create() {
			Retrofit.Builder builder = new Retrofit.Builder();
			// Every endpoint above is relative to this host, a setting (BASE_URL_SETTING).
			builder.baseUrl(System.getProperty(BASE_URL_SETTING, "https://secure.conference.example"));
			OkHttpClient.Builder client = new OkHttpClient.Builder();
			HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
			// The interceptor is installed but logs nothing at NONE; raising the level here shows
			// request and response traffic.
			HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;
			logging.setLevel(level);
			client.addInterceptor(logging);
			TimeUnit unit = TimeUnit.SECONDS;
			// Connect, write and read each allow 180 seconds.
			client.connectTimeout(180L, unit);
			client.writeTimeout(180L, unit);
			client.readTimeout(180L, unit);
			builder.client(client.build());
			GsonBuilder gsonBuilder = new GsonBuilder();
			// Static and transient fields are skipped by Gson both when reading and when writing
			// JSON.
			gsonBuilder.excludeFieldsWithModifiers(Modifier.STATIC, Modifier.TRANSIENT);
			builder.addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()));
			// Retrofit generates a proxy that implements every annotated method above.
			return builder.build().create(K4EApi.class);
		}

		private K4EApiFactory() {
		}

		static {
			// Created once when the class initializes; the private constructor keeps it the only
			// instance.
			K4EApiFactory instance = new K4EApi.K4EApiFactory();
			INSTANCE = instance;
		}
	}
}
