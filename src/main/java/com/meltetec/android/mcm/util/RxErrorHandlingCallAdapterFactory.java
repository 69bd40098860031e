/*
 * Builds Retrofit call adapters that hand the work to RxJava's stock adapter and then turn any
 * failure into a RetrofitException subtype. get asks the stock factory first and wraps only the
 * adapters it returns. The wrapper's adapt attaches an error handler to the Observable, so values
 * pass through unchanged. asRetrofitException sorts a throwable in a fixed order: timeouts, then
 * HTTP errors, then other IO errors, then everything else.
 */
package com.meltetec.android.mcm.util;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import kotlin.jvm.functions.Function1;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.HttpException;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.functions.Func1;

// Wraps the RxJava call adapter so that errors are emitted as RetrofitException subtypes.
public class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

    /**
     * Stock RxJava factory that every return type is first offered to; created once per factory.
     */
    public final RxJavaCallAdapterFactory original;
    /**
     * Builds the message for HTTP errors from the error response; shared with every wrapper this
     * factory creates.
     */
    public final Function1<? super Response<?>, String> messageFactory;

    public RxErrorHandlingCallAdapterFactory(Function1<? super Response<?>, String> messageFactory) {
        this.original = RxJavaCallAdapterFactory.create();
        this.messageFactory = messageFactory;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        CallAdapter adapter = original.get(returnType, annotations, retrofit);

        // A null adapter means the stock factory does not handle this return type, so this factory
        // declines it too and Retrofit moves on to its other factories.
        if (adapter == null) {
            return null;
        }

        return new RxCallAdapterWrapper<>(adapter, messageFactory);
    }

    public static class RxCallAdapterWrapper<R> implements CallAdapter<R, Observable<R>> {
        public final CallAdapter<R, ?> wrapped;
        public final Function1<? super Response<?>, String> messageFactory;

        public RxCallAdapterWrapper(CallAdapter<R, ?> wrapped, Function1<? super Response<?>, String> messageFactory) {
            this.wrapped = wrapped;
            this.messageFactory = messageFactory;
        }

        @Override
        public Type responseType() {
            return wrapped.responseType();
        }

        @Override
        public Observable<R> adapt(Call<R> call) {
            // onErrorResumeNext swaps the original error for a mapped one; emitted values are
            // untouched. The raw cast is needed because the wrapped adapter's result type is a
            // wildcard.
            return ((Observable) wrapped.adapt(call)).onErrorResumeNext((Func1<java.lang.Throwable, Observable<R>>) t -> Observable.error(asRetrofitException(t)));
        }

        /**
         * Order matters: SocketTimeoutException is also an IOException, so the timeout test must
         * come before the IOException test or timeouts would be reported as Network.
         */
        private RetrofitException asRetrofitException(Throwable throwable) {
            // A 'timeout' is dealt with differently than any other error.
            if (throwable instanceof TimeoutException || throwable instanceof java.net.SocketTimeoutException) {
                return new RetrofitException.Timeout(null, throwable);
            }
            // We had non-2xx http error
            if (throwable instanceof HttpException) {
                Response<?> response = ((HttpException) throwable).response();
                // Only Http errors get a message, built from the response; every other kind passes
                // null.
                return new RetrofitException.Http(messageFactory.invoke(response), response);
            }
            // A network error happened
            if (throwable instanceof IOException) {
                return new RetrofitException.Network(null, (IOException) throwable);
            }
            // We don't know what happened. We need to simply convert to an unknown error
            return new RetrofitException.Unexpected(null, throwable);
        }
    }
}
