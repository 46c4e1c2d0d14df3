/*
 * Holds one record's six read-only fields, compared by value through data-class equality.
 */
package com.braberel.activity.my.appraise.bean

data class EvaluateRecordBean (

    val content : String,
    val headPicName : String,
    val id : Int,
    val intime : String,
    val score : Int,
    val userName : String
)
