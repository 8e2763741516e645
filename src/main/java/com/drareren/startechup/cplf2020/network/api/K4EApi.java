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
import com.drareren.startechup.cplf2020.repository.database.entities.MessageEntity;
import com.drareren.startechup.cplf2020.repository.database.entities.SessionEntity;

import g.w;
import g.x;

import j.p.d_2;
import j.p.i_2;
import j.p.l;
import j.p.n;
import j.p.q;
import j.p.r;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Endpoints of the event server. The quoted names in the annotations are the names the server
 * sees, so renaming a Java parameter is harmless but changing a quoted name is not.
 */
public interface K4EApi {
	K4EApiFactory FACTORY = K4EApiFactory.INSTANCE;

	@d_2("https://secure.conference.example/portal/ext/mobile/APIV5.ashx?e=1121&file=")
	j.b_2<UpdateRefResponse> fetchHome(@q(value = "mobilehash") String mobileHash);

	@d_2("https://secure.conference.example/portal/ext/mobile/APIV5.ashx?e=1121&file=splash")
	j.b_2<SplashRefResponse> fetchSplash();

	@d_2("https://secure.conference.example/portal/ext/mobile/APIV5.ashx?e=1121&file=settings")
	j.b_2<EventSettings> fetchSettings(@q(value = "mobilehash") String mobilehash);

	@d_2("https://secure.conference.example/portal/ext/mobile/APIV5.ashx?e=1121&file=sessions")
	j.b_2<SessionsResponse> fetchSessions(@q(value = "mobilehash") String mobileHash);

	@d_2("https://secure.conference.example/portal/ext/mobile/APIV5.ashx?e=1121&file=exhibitors")
	j.b_2<List<Exhibitor>> fetchExhibitors(@q(value = "mobilehash") String mobileHash);

	@d_2("https://secure.conference.example/portal/ext/mobile/APIV5.ashx?e=1121&file=faculties")
	j.b_2<List<Faculty>> fetchFaculties(@q(value = "mobilehash") String mobileHash);

	@d_2("https://secure.conference.example/portal/ext/mobile/APIV5.ashx?e=1121&file=abstractslist")
	j.b_2<AbstractListResponse> fetchAbstractsList(@q(value = "mobilehash") String mobileHash);

	@d_2("https://secure.conference.example/portal/ext/mobile/APIV5.ashx?e=1121&file=interventions")
	j.b_2<List<SessionEntity>> fetchInterventions(@q(value = "mobilehash") String mobileHash);

	@d_2("https://secure.conference.example/portal/ext/mobile/APIV5.ashx?e=1121&file=myvisits")
	j.b_2<MyVisitsResponse> fetchMyVisits(@q(value = "mobilehash") String mobileHash);

	@d_2("https://secure.conference.example/portal/ext/mobile/APIV5.ashx?e=1121&file=push&device=android")
	j.b_2<List<MessageEntity>> fetchPushMessages(@q(value = "mobilehash") String mobileHash);

	@d_2("https://secure.conference.example/portal/ext/mobile/APIV5.ashx?e=1121&file=abstracts")
	j.b_2<DocumentInfoEntity> fetchAbstracts(@q(value = "mobilehash") String mobileHash);

	@d_2("https://secure.conference.example/portal/ext/mobile/attendee.ashx?e=1121")
	j.b_2<FilesResponse> fetchAttendeeBySign(@q(value = "signhash") String signHash);

	@l("https://secure.conference.example/portal/ext/mobile?e=1121&action=install&device=android")
	j.b_2<Void> installDevice(@q(value = "id") String id, @q(value = "long") String longitude, @q(value = "lat") String latitude);

	@l("https://secure.conference.example/portal/ext/mobile/callback.aspx?e=1121&device=android")
	j.b_2<Object> postCallback(@q(value = "deviceID") String deviceId, @q(value = "page") String page);

	@l("https://secure.conference.example/portal/ext/mobile/attendee.ashx?e=1121&device=android")
	j.b_2<LoginResponse> login(@q(value = "login") String login, @q(value = "pwd") String password, @q(value = "token") String token);

	@l("https://secure.conference.example/portal/ext/mobile/attendee.ashx?e=1121")
	j.b_2<LoginResponse> verifyAttendee(@q(value = "code") String code, @q(value = "phone") String phone);

	@l("https://secure.conference.example/portal/ext/mobile/eval.aspx?e=1121&type=question&device=android")
	j.b_2<Void> sendQuestion(@q(value = "intervention") String intervention, @q(value = "question") String question, @q(value = "deviceID") String deviceId);

	@l("https://secure.conference.example/portal/ext/mobile/eval.aspx?e=1121")
	j.b_2<Void> sendFeedback(@q(value = "type") String type, @q(value = "id") String id, @q(value = "eval") Integer eval, @q(value = "comments") String comments, @q(value = "mobilehash") String mobileHash, @q(value = "deviceID") String deviceId);

	@i_2
	@l("https://secure.conference.example/portal/ext/mobile/selfie.aspx?e=1121&device=android")
	j.b_2<Void> uploadPhoto(@n w.b_2 photo, @q(value = "mobilehash") String mobileHash, @q(value = "deviceID") String deviceId);

	/**
	 * favorite, unFavorite and addNote share one address and take the same params map, so the
	 * request is set apart only by its params and, for addNote, by note.
	 */
	@l("https://secure.conference.example/portal/ext/mobile/callback.aspx?e=1121&device=android")
	j.b_2<Void> favorite(@r Map<String, String> params, @q(value = "mobilehash") String mobileHash, @q(value = "deviceID") String deviceId);

	@l("https://secure.conference.example/portal/ext/mobile/callback.aspx?e=1121&device=android")
	j.b_2<Void> unFavorite(@r Map<String, String> params, @q(value = "mobilehash") String mobileHash, @q(value = "deviceID") String deviceId);

	@l("https://secure.conference.example/portal/ext/mobile/callback.aspx?e=1121&device=android")
	j.b_2<Void> addNote(@r Map<String, String> params, @q(value = "note") String note, @q(value = "mobilehash") String mobileHash, @q(value = "deviceID") String deviceId);

	// Default-argument helpers: a set bit in defaultsMask means the matching argument takes its default value.
	public static final class Defaults {
		/**
		 * Bit 4 is the third argument, deviceId. Bits 1 and 2 are ignored, so photo and mobileHash
		 * always pass through unchanged.
		 */
		public static j.b_2 uploadPhoto(K4EApi api, w.b_2 photo, String mobileHash, String deviceId, int defaultsMask, Object marker) {
			// A non-null marker fails at once, before any request is built.
			if (marker != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: uploadPhoto");
			}
			if ((defaultsMask & 4) != 0) {
				FirebaseInstanceId id = FirebaseInstanceId.getInstance();
				// The default is read from FirebaseInstanceId on every call, not kept between
				// calls.
				deviceId = id.c();
			}
			return api.uploadPhoto(photo, mobileHash, deviceId);
		}

		/**
		 * Bit 0x20 is the sixth argument, deviceId; mask 0x20 keeps type, id, eval, comments and
		 * mobileHash as given.
		 */
		public static j.b_2 sendFeedback(K4EApi api, String type, String id, Integer eval, String comments, String mobileHash, String deviceId, int defaultsMask, Object marker) {
			if (marker != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendFeedback");
			}
			if ((defaultsMask & 0x20) != 0) {
				FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
				deviceId = instanceId.c();
			}
			return api.sendFeedback(type, id, eval, comments, mobileHash, deviceId);
		}

		/**
		 * Bit 1 defaults id, bit 2 sends longitude "0", bit 4 sends latitude "0". Mask 6 keeps the
		 * given id but sends "0" for both coordinates.
		 */
		public static j.b_2 installDevice(K4EApi api, String id, String longitude, String latitude, int defaultsMask, Object marker) {
			if (marker != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: installDevice");
			}
			if ((defaultsMask & 1) != 0) {
				FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
				id = instanceId.c();
			}
			return api.installDevice(id, (defaultsMask & 2) != 0 ? "0" : longitude, (defaultsMask & 4) != 0 ? "0" : latitude);
		}

		public static j.b_2 favorite(K4EApi api, Map params, String mobileHash, String deviceId, int defaultsMask, Object marker) {
			if (marker != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: favorite");
			}
			if ((defaultsMask & 4) != 0) {
				FirebaseInstanceId id = FirebaseInstanceId.getInstance();
				deviceId = id.c();
			}
			return api.favorite(params, mobileHash, deviceId);
		}

		/**
		 * Here deviceId is the fourth argument, so its bit is 8, not 4 as in favorite.
		 */
		public static j.b_2 addNote(K4EApi api, Map params, String note, String mobileHash, String deviceId, int defaultsMask, Object marker) {
			if (marker != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addNote");
			}
			if ((defaultsMask & 8) != 0) {
				FirebaseInstanceId id = FirebaseInstanceId.getInstance();
				deviceId = id.c();
			}
			return api.addNote(params, note, mobileHash, deviceId);
		}

		/**
		 * Bit 4 is deviceId; intervention and question are always passed as given.
		 */
		public static j.b_2 sendQuestion(K4EApi api, String intervention, String question, String deviceId, int defaultsMask, Object marker) {
			if (marker != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendQuestion");
			}
			if ((defaultsMask & 4) != 0) {
				FirebaseInstanceId id = FirebaseInstanceId.getInstance();
				deviceId = id.c();
			}
			return api.sendQuestion(intervention, question, deviceId);
		}

		public static j.b_2 unFavorite(K4EApi api, Map params, String mobileHash, String deviceId, int defaultsMask, Object marker) {
			if (marker != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unFavorite");
			}
			if ((defaultsMask & 4) != 0) {
				FirebaseInstanceId id = FirebaseInstanceId.getInstance();
				deviceId = id.c();
			}
			return api.unFavorite(params, mobileHash, deviceId);
		}
	}

	/**
	 * Singleton that builds API instances; the constructor is private, so INSTANCE is the only
	 * factory.
	 */
	public static final class K4EApiFactory {
		public static final K4EApi.K4EApiFactory INSTANCE;

		/**
		 * Each call builds a new client and a new API object; nothing is shared between calls.
		 */
		public final K4EApi create() {
			j.l.b_2 builder = new j.l.b_2();
			// Every endpoint above uses this same host.
			builder.a("https://secure.conference.example");
			x.b_2 client = new x.b_2();
			g.i0.a_2 logging = new g.i0.a_2();
			g.i0.a_2.a_3 level = g.i0.a_2.a_3.NONE;
			logging.a(level);
			client.a(logging);
			TimeUnit unit = TimeUnit.SECONDS;
			client.a(180L, unit);
			client.c(180L, unit);
			client.b(180L, unit);
			builder.a(client.a());
			c.e.e.g_2 gsonBuilder = new c.e.e.g_2();
			gsonBuilder.a(8, 128);
			builder.a(j.o.a.a_2.a(gsonBuilder.a()));
			// The returned object implements K4EApi and is cast to it.
			Object api = builder.a().a(K4EApi.class);
			return (K4EApi)api;
		}

		private K4EApiFactory() {
		}

		static {
			K4EApiFactory instance = new K4EApi.K4EApiFactory();
			INSTANCE = instance;
		}
	}
}
