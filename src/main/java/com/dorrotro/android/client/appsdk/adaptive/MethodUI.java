/*
 * Connects a method UI that answers asynchronously to the job thread, which calls getInitData and
 * getUpdateData and blocks. Each call clears pending completions, starts the UI step, then waits
 * on a queue until the UI calls onUICompleted. A completion can carry an updated method, which is
 * copied into the object the job holds. No answer within 10 minutes, or an interrupt, yields
 * OP_CANCEL.
 */
package com.dorrotro.android.client.appsdk.adaptive;

import com.dorrotro.android.client.utils.Logger;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A method UI that asks the user: getInitData and getUpdateData start the UI (getInitDataUI, getUpdateDataUI) and
 * wait on the job's thread until the UI calls onUICompleted (a user who does not answer within 10 minutes cancels).
 */
public abstract class MethodUI implements IMethodUI {

    private static final class Completion {
        final AdaptiveMethod method;
        final OperationState state;

        Completion(AdaptiveMethod method, OperationState state) {
            this.method = method;
            this.state = state;
        }
    }

    private final LinkedBlockingQueue<Completion> completions = new LinkedBlockingQueue<>();
    public OperationType operationType;

    public abstract void getInitDataUI(List<AdaptiveMethod> methods);

    public abstract void getUpdateDataUI(AdaptiveMethod method);

    @Override
    public OperationState getInitData(List<AdaptiveMethod> methods, AdaptiveMethod requestedMethod, OperationType type) {
        // The type is kept so subclasses can read it while their UI steps run.
        operationType = type;
        // Clearing happens before the UI starts because a subclass may complete inside
        // getInitDataUI itself, as OobMethodUI does. It also drops any late answer to an earlier
        // step.
        completions.clear();
        getInitDataUI(methods);
        return await(requestedMethod);
    }

    @Override
    public OperationState getUpdateData(AdaptiveMethod method) {
        completions.clear();
        getUpdateDataUI(method);
        return await(method);
    }

    public void onUICompleted(AdaptiveMethod method, OperationState state) {
        // offer on this unbounded queue does not block, so the UI thread can call it.
        completions.offer(new Completion(method, state));
    }

    private OperationState await(AdaptiveMethod target) {
        try {
            Completion completion = completions.poll(10, TimeUnit.MINUTES);
            // poll returns null when the timeout passes.
            if (completion == null) return OperationState.OP_CANCEL;
            // Copying into the target lets the job's own method object see the UI's changes. A
            // null method, such as from a cancel, or the same object is not copied.
            if (completion.method != null && completion.method != target) target.copyFrom(completion.method);
            return completion.state;
        } catch (InterruptedException e) {
            Logger.e("MethodUI", "Interrupted while waiting for the user", e);
            // The interrupt flag is restored so callers further up can still see it.
            Thread.currentThread().interrupt();
            return OperationState.OP_CANCEL;
        }
    }
}
