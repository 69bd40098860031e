/*
 * Serializable container for identity-proofing data: a set holds an encrypted session id and an
 * ordered list of questions, and each question holds its choices, an answer type starting at
 * SINGLE, and its answer as a list of strings.
 */
package com.intuit.spc.authorization.mfa.data

import com.intuit.identity.feature.idproofing.http.okhttp.OkHttpIDProofingService

import java.io.Serializable
import java.util.ArrayList

class IdentityProofingQuestionAnswerSet(var encryptedSessionId: String?) : Serializable {
    /**
     * Accepts null entries; addQuestion appends in call order and returns ArrayList.add's result.
     */
    val questions = ArrayList<IdentityProofingQuestionAnswer?>()

    class IdentityProofingChoice(var id: String?, var text: String?) : Serializable {

    }

    class IdentityProofingQuestionAnswer(questionText: String?) : Serializable {
        var questionId: String? = null
        var questionText: String? = questionText
        /**
         * Internal, so only this module can read or change the answer type.
         */
        internal var answerType: OkHttpIDProofingService.AnswerType = OkHttpIDProofingService.AnswerType.SINGLE
        val choices: ArrayList<IdentityProofingChoice> = ArrayList()
        var answer: List<String> = listOf()

        fun addChoice(choice: IdentityProofingChoice): Boolean {
            return this.choices.add(choice)
        }
    }

    fun addQuestion(question: IdentityProofingQuestionAnswer?): Boolean {
        return this.questions.add(question)
    }
}
