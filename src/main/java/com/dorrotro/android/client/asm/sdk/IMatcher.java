package com.dorrotro.android.client.asm.sdk;

import com.dorrotro.android.client.utils.ActivityProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A matcher verifies the user for an authenticator: at registration, at authentication, and in
 * its settings.
 */
public interface IMatcher {
	enum RESULT {
		SUCCESS,
		CANCEL,
		SYSTEM_CANCELED,
		ERRORAUTH,
		TIMEOUT,
		USER_LOCKOUT,
		USER_NOT_ENROLLED,
		FALLBACK
	}

	enum EnrollState {
		ENROLLED,
		NOT_ENROLLED
	}

	/**
	 * An extension handed to the matcher: its id and its data.
	 */
	class Extension {
		public String id;
		public byte[] data;

		public Extension(String id, byte[] data) {
			this.id = id;
			this.data = data;
		}
	}

	/**
	 * What the matcher gets: where it may show its UI, the transaction text and the extensions.
	 */
	class MatcherInParams {
		private final ActivityProxy callerActivityProxy;
		private final String transText;
		private final List<Extension> extensions;
		private final Map<String, String> dbExtensions = new HashMap<>();

		public MatcherInParams(ActivityProxy callerActivityProxy, String transText, List<Extension> extensions) {
			this.callerActivityProxy = callerActivityProxy;
			this.transText = transText;
			this.extensions = extensions;
		}

		public ActivityProxy getCallerActivityProxy() {
			return callerActivityProxy;
		}

		public String getTransText() {
			return transText;
		}

		public List<Extension> getExtensions() {
			return extensions;
		}

		/** The extensions stored with the registration, by id. */
		public Map<String, String> getDbExtensions() {
			return dbExtensions;
		}
	}

	/**
	 * What the matcher returns: the result of the match.
	 */
	class MatcherOutParams {
		private final RESULT matchResult;

		public MatcherOutParams(RESULT matchResult) {
			this.matchResult = matchResult;
		}

		public RESULT getMatchResult() {
			return matchResult;
		}
	}

	class MatcherSettingsInParams {
	}

	class MatcherSettingsOutParams extends MatcherOutParams {
		public MatcherSettingsOutParams(RESULT result) {
			super(result);
		}
	}

	/**
	 * The parameter classes a matcher takes and returns.
	 */
	class MatcherDefinedParamsClassList {
		public final Class<? extends MatcherInParams> inParams;
		public final Class<? extends MatcherOutParams> outParams;
		public final Class<? extends MatcherSettingsInParams> settingsInParams;
		public final Class<? extends MatcherSettingsOutParams> settingsOutParams;

		public MatcherDefinedParamsClassList(Class<? extends MatcherInParams> inParams,
				Class<? extends MatcherOutParams> outParams,
				Class<? extends MatcherSettingsInParams> settingsInParams,
				Class<? extends MatcherSettingsOutParams> settingsOutParams) {
			this.inParams = inParams;
			this.outParams = outParams;
			this.settingsInParams = settingsInParams;
			this.settingsOutParams = settingsOutParams;
		}
	}

	/**
	 * The failed-attempt count that locks user verification out (anti-hammering): after
	 * mMaxFalseAttempts failures within mProbationPeriod seconds (0: no window) verification is
	 * locked for mLockoutPeriod seconds (0: the registrations are erased instead).
	 */
	abstract class IAntiHammeringCallback {
		public interface TimeProvider {
			long getCurrentTime();
		}

		protected int mMaxFalseAttempts = 5;
		protected long mProbationPeriod = 0;
		protected long mLockoutPeriod = 30;
		protected TimeProvider mTimeProvider;

		/** The failures counted so far. */
		public abstract int getFailedCount();

		/** The seconds left in lockout; 0 when verification may run. */
		public abstract long getLockedState();

		/** Counts a failed match; true when it locked verification out. */
		public abstract boolean incrementFailedCount();

		/** Clears the count after a match. */
		public abstract boolean resetFailedCount();
	}

	EnrollState isUserEnrolled();

	boolean isUserIDValid(byte[] userID);

	MatcherOutParams register(MatcherInParams params);

	MatcherOutParams authenticate(MatcherInParams params);

	MatcherDefinedParamsClassList getMatcherDefinedParamsClassList();

	MatcherSettingsOutParams settings(MatcherSettingsInParams params);

	void cancel();
}
