/*
 * Receives string messages from page JavaScript through @JavascriptInterface methods and
 * republishes them as RxJava PublishSubject streams for other code to subscribe to. Messages with
 * data are parsed by Interpreter using the injected Gson. Signal-only callbacks emit
 * Irrelevant.INSTANCE, merge-tag updates pass the raw string through, and a few callbacks only
 * log. A PublishSubject keeps no history, so subscribers must attach before the page starts
 * calling, or they miss those events.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.meltetec.android.mcm.api.value.nuni.NuniGlobalPropertiesResponse
import com.meltetec.android.mcm.core.Irrelevant
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class NewEditorJavascriptBridge(private val gson: Gson) {

    /**
     * Each subject is fed only by the bridge method whose name it shares. The readiness, command,
     * deselect and reauth subjects carry no payload, since their message text is only logged.
     */
    val readyToReceiveEventsSubject: PublishSubject<Irrelevant> = PublishSubject.create()
    val didSelectBlockSubject: PublishSubject<NuniBlockValueResponse> = PublishSubject.create()
    val didReceiveBridgeErrorSubject: PublishSubject<NuniJavascriptBridgeError> = PublishSubject.create()
    val didUpdateActiveTextMarksSubject: PublishSubject<NuniActiveTextMarksResponse> = PublishSubject.create()
    val didUpdateHistorySubject: PublishSubject<NewEditorUpdateHistoryResponse> = PublishSubject.create()
    val didUpdateGlobalPropertiesSubject: PublishSubject<NuniGlobalPropertiesResponse> = PublishSubject.create()
    val didAddCommandSubject: PublishSubject<Irrelevant> = PublishSubject.create()
    val didDeselectBlockSubject: PublishSubject<Irrelevant> = PublishSubject.create()
    val didChangeBlockSubject: PublishSubject<NuniBlockValueResponse> = PublishSubject.create()
    val didUpdateSaveStatusSubject: PublishSubject<NuniUpdateSaveStatusResponse> = PublishSubject.create()
    /**
     * Carries the message string exactly as received, with no Gson parsing, so subscribers must
     * interpret it themselves.
     */
    val didUpdateMergeTagsSubject: PublishSubject<String> = PublishSubject.create()
    val reauthSubject: PublishSubject<Irrelevant> = PublishSubject.create()

    @JavascriptInterface
    fun readyToReceiveEvents(message: String) {
        Timber.v("Bridge, readyToReceiveEvents: $message")
        readyToReceiveEventsSubject.onNext(Irrelevant.INSTANCE)
    }

    @JavascriptInterface
    fun didSelectBlock(message: String) {
        Timber.v("Bridge, didSelectBlock: $message")
        // If parsing throws JsonSyntaxException, it is logged and rethrown before onNext, so a
        // malformed message emits nothing.
        val response = Interpreter.didSelectBlock(gson, message)
        didSelectBlockSubject.onNext(response)
    }

    /**
     * Only logs. Auto-save messages produce no stream event.
     */
    @JavascriptInterface
    fun didAutoSave(message: String) {
        Timber.v("Bridge, didAutoSave: $message")
    }

    @JavascriptInterface
    fun reauth(message: String) {
        Timber.v("Bridge, reauth: $message")
        // Emits a bare signal, and the message content is dropped after logging.
        reauthSubject.onNext(Irrelevant.INSTANCE)
    }

    @JavascriptInterface
    fun didReceiveBridgeError(message: String) {
        Timber.v("Bridge, didReceiveBridgeError: $message")
        // A bridge error reported by the page is parsed and emitted as an ordinary value on its
        // subject, not thrown.
        val e = Interpreter.didReceiveBridgeError(gson, message)
        didReceiveBridgeErrorSubject.onNext(e)
    }

    @JavascriptInterface
    fun didUpdateActiveTextMarks(message: String) {
        Timber.v("Bridge, didUpdateActiveTextMarks: $message")
        val response = Interpreter.didUpdateActiveTextMarks(gson, message)
        didUpdateActiveTextMarksSubject.onNext(response)
    }

    @JavascriptInterface
    fun didUpdateMergeTags(message: String) {
        Timber.v("Bridge, didUpdateMergeTags: $message")
        didUpdateMergeTagsSubject.onNext(message)
    }

    @JavascriptInterface
    fun didUpdateHistory(message: String) {
        Timber.v("Bridge, didUpdateHistory: $message")
        val response = Interpreter.didUpdateHistory(gson, message)
        didUpdateHistorySubject.onNext(response)
    }

    @JavascriptInterface
    fun didUpdateGlobalProperties(message: String) {
        Timber.v("Bridge, didUpdateGlobalProperties: $message")
        val response = Interpreter.didUpdateGlobalProperties(gson, message)
        didUpdateGlobalPropertiesSubject.onNext(response)
    }

    @JavascriptInterface
    fun didAddCommand(message: String) {
        Timber.v("Bridge, didAddCommand: $message")
        didAddCommandSubject.onNext(Irrelevant.INSTANCE)
    }

    @JavascriptInterface
    fun didDeselectBlock(message: String) {
        Timber.v("Bridge, didDeselectBlock: $message")
        didDeselectBlockSubject.onNext(Irrelevant.INSTANCE)
    }

    @JavascriptInterface
    fun didChangeBlock(message: String) {
        Timber.v("Bridge, didChangeBlock: $message")
        // Parsed into the same NuniBlockValueResponse type as didSelectBlock but pushed to a
        // separate subject, so subscribers can tell a selection from a change.
        val response = Interpreter.didChangeBlock(gson, message)
        didChangeBlockSubject.onNext(response)
    }

    @JavascriptInterface
    fun didUpdateSaveStatus(message: String) {
        Timber.v("Bridge, didUpdateSaveStatus: $message")
        val response = Interpreter.didUpdateSaveStatus(gson, message)
        didUpdateSaveStatusSubject.onNext(response)
    }

    /**
     * Only logs, with no subject behind it. didChangeDocument below behaves the same way.
     */
    @JavascriptInterface
    fun didChangeMergeTagAvailability(message: String) {
        Timber.v("Bridge, didChangeMergeTagAvailability: $message")
    }

    @JavascriptInterface
    fun didChangeDocument(message: String) {
        Timber.v("Bridge, didChangeDocument: $message")
    }

    /**
     * Stateless parsers, one per typed callback, that take Gson as a parameter rather than holding
     * it. Each wraps gson.fromJson and, on JsonSyntaxException, logs through Timber and rethrows.
     * Callers therefore either get a parsed value or see the exception propagate.
     */
    object Interpreter {
        /**
         * Shares its target type with didChangeBlock, so both JSON shapes must fit
         * NuniBlockValueResponse.
         */
        fun didSelectBlock(gson: Gson, message: String): NuniBlockValueResponse {
            try {
                return gson.fromJson(message, NuniBlockValueResponse::class.java)
            } catch (e: JsonSyntaxException) {
                Timber.e(e)
                throw e
            }
        }
        fun didReceiveBridgeError(gson: Gson, message: String): NuniJavascriptBridgeError {
            try {
                return gson.fromJson(message, NuniJavascriptBridgeError::class.java)
            } catch (e: JsonSyntaxException) {
                Timber.e(e)
                throw e
            }
        }
        fun didUpdateActiveTextMarks(gson: Gson, message: String): NuniActiveTextMarksResponse {
            try {
                return gson.fromJson(message, NuniActiveTextMarksResponse::class.java)
            } catch (e: JsonSyntaxException) {
                Timber.e(e)
                throw e
            }
        }
        fun didUpdateHistory(gson: Gson, message: String): NewEditorUpdateHistoryResponse {
            try {
                return gson.fromJson(message, NewEditorUpdateHistoryResponse::class.java)
            } catch (e: JsonSyntaxException) {
                Timber.e(e)
                throw e
            }
        }
        fun didUpdateGlobalProperties(gson: Gson, message: String): NuniGlobalPropertiesResponse {
            try {
                return gson.fromJson(message, NuniGlobalPropertiesResponse::class.java)
            } catch (e: JsonSyntaxException) {
                Timber.e(e)
                throw e
            }
        }
        fun didChangeBlock(gson: Gson, message: String): NuniBlockValueResponse {
            try {
                return gson.fromJson(message, NuniBlockValueResponse::class.java)
            } catch (e: JsonSyntaxException) {
                Timber.e(e)
                throw e
            }
        }

        /**
         * Follows the same parse, log and rethrow pattern as the other parsers, for save-status
         * messages.
         */
        fun didUpdateSaveStatus(gson: Gson, message: String): NuniUpdateSaveStatusResponse {
            try {
                return gson.fromJson(message, NuniUpdateSaveStatusResponse::class.java)
            } catch (e: JsonSyntaxException) {
                Timber.e(e)
                throw e
            }
        }
    }

    /**
     * Has no members.
     */
    companion object

}
