/*
 * Serializable data model for a survey dialog. It holds the header texts and images, a list of
 * selectable questions, a two-level time picker, button elements and alternative titles. Every
 * nested type is also Serializable, so the whole tree can be serialized together. Most fields are
 * read-only, but the input text, input length, completion toast and each question's selection flag
 * can be changed after construction.
 */
package com.didi.global.wallet.service.function.surveydialog

import java.io.Serializable

class CommonSurveyDialogData(
    val title: String? = null,
    val bgImg: String? = null,
    val type: Int? = null,
    val headIcon: String? = null,
    val subTitle: String? = null,
    val xcancel: Boolean = true,
    val pic: String? = null,
    val questions: List<Question>? = null,
    val selectComponents: TimeSelectDetail? = null,
    val buttons: Button? = null,
    val tag: String? = null,
    val titleList: TitleList? = null,
    val questionId: String? = null,
    var contentOfInput: String? = null,
    var lengthOfInput : Int? = null,
    var completeToast : String? = null,
    val rewardText : String? = null
) : Serializable {
    class Question : Serializable {
        val qid: Int? = null
        val content: String? = null
        val questionInfoType: Int? = null
        val toast: String? = null
        /**
         * Holds a complete nested dialog, so the model is recursive and serializing a question
         * also serializes its popup.
         */
        val holdPopup: CommonSurveyDialogData? = null
        /**
         * The only mutable field in a question. It starts false and tracks the user's current
         * choice.
         */
        var isSelected = false
    }

    class Button : Serializable {
        val layout: String? = null
        val elements: List<Element>? = null
    }

    class Element : Serializable {
        val linkUrl: String? = null
        val text: String? = null
        val theme: String? = null
        val action: String? = null
    }

    class TitleList : Serializable {
        val titleOfYes: String? = null
        val titleOfNo: String? = null
        val titleOfDefault: String? = null// 默认的标题
    }

    class TimeSelectDetail : Serializable {
        val title: String? = null
        val innerTitle: String? = null
        /**
         * Each TimeData has its own list of HourData, so a pick is a display entry plus one of its
         * hours.
         */
        val data: List<TimeData>? = null
        val canSetUp : Boolean? = null
    }

    class TimeData : Serializable {
        val display: String? = null
        val hour: List<HourData>? = null
    }

    class HourData : Serializable {
        val display: String? = null
        val time: Long? = null
    }

}
