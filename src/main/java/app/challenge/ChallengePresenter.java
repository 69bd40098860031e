package app.challenge;

/**
 * Crypto Challenge Presenter Class
 */
public class ChallengePresenter {

    public static final ChallengePresenter INSTANCE = new ChallengePresenter();

    public CCAPresenterCallback presenterCallback;
    public String challengeData = "";
    public float progress;
    public int active;

    /**
     * Set's the Reference to the Host Implementation callback and starts the Crypto Challenge
     * @param cryptoActivity
     */
    public void setCCAPresenterCallback(CCAPresenterCallback cryptoActivity)
    {
        //Set the CCAPresenterCallback
        presenterCallback = cryptoActivity;

        //Start or Resume the Crypto Challenge
        startChallenge();
    }

    public void ccaCancel() {
        CryptoChallenge.getInstance().stopCryptoChallenge();
    }

    /**
     * interface Implemented in Host to Manage Crypto Challenge
     */
    public interface CCAPresenterCallback
    {
        void onFinished();
        void updateCountdown(float progress);
    }

    /**
     * Starts the Crypto Challenge Computation
     */
    public final void startChallenge()
    {
        CryptoChallenge.CCADialogCallback callback = new CryptoChallenge.CCADialogCallback() {

            @Override
            public void onCCASuccess() {
                // no challenge action callback is ever set
                throw new NullPointerException();
            }

            @Override
            public void onCCAFailure(String message) {
                // no challenge action callback is ever set
                throw new NullPointerException();
            }

            @Override
            public void onCCACancel() {
                // no challenge action callback is ever set
                throw new NullPointerException();
            }

            public void onCCAProgress(float progressval) {
                progress = progressval;
                presenterCallback.updateCountdown(progress);
            }

            @Override
            public void onFinish() {

                if (active == 0) {
                    return;
                }

                presenterCallback.onFinished();
                synchronized (this) {
                    active = 0;
                    progress = 0;
                }
            }
        };
        CryptoChallenge.getInstance().computeChallengeAction(callback, challengeData);
        presenterCallback.updateCountdown(progress);
    }

    /**
     * Singleton Method to return the CryptoChallenge Presenter
     * @return instance of challenge presenter
     */
    public static ChallengePresenter getInstance()
    {
        return INSTANCE;
    }
}
