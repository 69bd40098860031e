/*
 * Keeps a failed-match counter and a failure timestamp in the authenticator database and derives a
 * three-state anti-hammering status from them. getState compares the stored count with
 * mMaxFalseAttempts. getLockedState is the check to run first, since incrementFailedCount and
 * resetFailedCount throw when the state is already LOCKOUT. The counter and the time are both
 * stored as decimal strings, and times are in seconds. When lockout is reached with a lockout
 * period of 0, the database is erased; the AK config is read before the erase and written back
 * after it, so it outlives the erase.
 */
package com.dorrotro.android.client.asm.core.uaf;

import com.dorrotro.android.client.asm.sdk.IMatcher;
import com.dorrotro.android.client.utils.TimeProviderManager;
import com.dorrotro.android.uaf.asmcore.AuthenticatorDatabase;

/**
 * Anti-hammering logic.
 *
 * <ul>
 *     <li><b>Baseline: </b>initial state, failed count is 0</li>
 *     <li><b>Probation: </b>failed count is above 0 and below max_false_attempts</li>
 *     <li><b>Lockout: </b>failed count has reached max_false_attempts; after lockoutPeriod seconds
 *     the failed count is reset. A lockoutPeriod of 0 erases the database instead.</li>
 * </ul>
 *
 */
public final class AntiHammering extends IMatcher.IAntiHammeringCallback {

    /**
     * Invoked from both getLockedState and incrementFailedCount, which are the two places where a
     * zero lockout period triggers the erase.
     */
    public interface IEraseCallback {
        /**
         * The method will be called right before erasing the database.
         */
        void onErase();
    }

    public final AuthenticatorDatabase database;
    public final IEraseCallback eraseCallback;

    public AntiHammering(AuthenticatorDatabase database, IEraseCallback eraseCallback) {
        this.eraseCallback = eraseCallback;
        this.database = database;
        // anti-hammering time is measured in seconds
        mTimeProvider = () -> TimeProviderManager.getInstance().getCurrentTime() / 1000;
    }


    /**
     * Example with mMaxFalseAttempts 5: a count of 0 gives BASELINE, 3 gives PROBATION, and 5 or
     * more gives LOCKOUT. Reading the count may first write a 0 to the database.
     */
    public final State getState() {
        int failedCount = getFailedCount();
        State state;
        //checking failed count
        if (failedCount >= mMaxFalseAttempts) {
            state = State.LOCKOUT;
        } else if (failedCount > 0) {
            state = State.PROBATION;
        } else {
            state = State.BASELINE;
        }
        return state;
    }

    /**
     * A missing counter is stored as "0" so that later reads find a value; a stored string that is
     * not a number makes parseInt throw NumberFormatException.
     */
    @Override
    public int getFailedCount() {
        String failedMatchCounter = database.getAntiHammeringFailedAttempts();
        int counter = 0;
        if (failedMatchCounter != null) {
            counter = Integer.parseInt(failedMatchCounter);
        } else {
            counter = 0;
            failedMatchCounter = Integer.toString(counter);
            database.storeAntiHammeringFailedAttempts(failedMatchCounter);
        }
        return counter;
    }

    @Override
    public long getLockedState() {
        State state = getState();
        // Only the AK config entry is carried across the erase; the callback runs before the wipe.
        if (state == State.LOCKOUT && this.mLockoutPeriod == 0) { // lockoutPeriod 0 means never exit from lockout state and erase the db
            final String fc = database.getAKConfig();
            eraseCallback.onErase();
            database.eraseDatabase();
            database.storeAKConfig(fc);
        }

        state = getState(); // refresh the state in case it was changed above
        if ((state == State.LOCKOUT) && (this.mLockoutPeriod != 0)) {

            long currentTime = mTimeProvider.getCurrentTime();
            String stringTime = database.getAntiHammeringFailedTime();
            long failedTime = 0;
            if (stringTime != null) {
                failedTime = Long.parseLong(stringTime);
            }
            // Example: lockout period 60, failure stored at 1000, now 1030 leaves 30 seconds to
            // wait; at 1070 the result is -10, so the counter is reset to 0 and 0 is returned. The
            // stored time is left unchanged.
            long waitTime = mLockoutPeriod - (currentTime - failedTime);
            if (waitTime <= 0) {
                String strResetCounter = Integer.toString(0);
                database.storeAntiHammeringFailedAttempts(strResetCounter);
                return 0;
            }
            return waitTime;
        }
        return 0;
    }

    @Override
    public boolean incrementFailedCount() {
        long currentTime;
        // Callers must first leave lockout through getLockedState, because a call made in LOCKOUT
        // throws.
        switch (getState()) {
            case BASELINE:
                //storing 1 into database
                String strNewCounter = Integer.toString(1);
                database.storeAntiHammeringFailedAttempts(strNewCounter);
                // The time of the first failure opens the probation window; with a probation
                // period of 0, no time is kept.
                if (mProbationPeriod != 0) {
                    //storing time
                    currentTime = mTimeProvider.getCurrentTime();
                    String strCurrentTime = Long.toString(currentTime);
                    database.storeAntiHammeringFailedTime(strCurrentTime);
                }
                break;
            case PROBATION:
                currentTime = mTimeProvider.getCurrentTime();

                if (mProbationPeriod != 0) {
                    long oldTime = 0;
                    String strOldTime = database.getAntiHammeringFailedTime();
                    if (strOldTime != null) {
                        oldTime = Long.parseLong(strOldTime);
                    }
                    // Example: probation period 30 with the first failure at 100. A failure at 140
                    // (40 > 30) restarts the count at 1 with time 140, while a failure at 120 adds
                    // one to the count.
                    if ((currentTime - oldTime) > mProbationPeriod) {
                        String strNewCount = Integer.toString(1);
                        database.storeAntiHammeringFailedAttempts(strNewCount);
                        strOldTime = Long.toString(currentTime);
                        database.storeAntiHammeringFailedTime(strOldTime);
                    } else {
                        int failedCount = getFailedCount();
                        failedCount++;
                        strNewCounter = Integer.toString(failedCount);
                        database.storeAntiHammeringFailedAttempts(strNewCounter);
                    }
                }
                //probation timer = 0, so when we increase failed Count we can be already in lockout state
                else {
                    int failedCount = getFailedCount();
                    failedCount++;
                    strNewCounter = Integer.toString(failedCount);
                    database.storeAntiHammeringFailedAttempts(strNewCounter);
                }
                // Entering lockout overwrites the stored time with the current time, which is the
                // start that getLockedState counts the lockout period from. The true return tells
                // the caller that lockout was just entered.
                if (getState() == State.LOCKOUT) {
                    if (mLockoutPeriod != 0) {
                        String strTime = Long.toString(currentTime);
                        database.storeAntiHammeringFailedTime(strTime);
                    }
                    // lockoutPeriod 0 means never exit from lockout state and erase the db
                    else {
                        String fc = database.getAKConfig();
                        eraseCallback.onErase();
                        database.eraseDatabase();
                        database.storeAKConfig(fc);
                    }
                    return true;
                }
                break;
            case LOCKOUT:
                throw new IllegalArgumentException("Lockout state was not checked");
            default:
                //IGNORE
                break;
        }
        return false;
    }

    @Override
    public boolean resetFailedCount() {
        // Only PROBATION writes 0. BASELINE has nothing to clear and still returns true, while
        // LOCKOUT throws.
        switch (getState()) {
            case PROBATION:
                //Reset failed counter
                String strNewCount = Integer.toString(0);
                database.storeAntiHammeringFailedAttempts(strNewCount);
                break;
            case LOCKOUT:
                throw new IllegalArgumentException("Lockout state was not checked");
            default:
                //IGNORE
                break;
        }
        return true;
    }

    public enum State {BASELINE, PROBATION, LOCKOUT}
}
