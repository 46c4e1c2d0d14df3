package com.braberel.activity.my.appraise.bean

/**
 * All properties but the nested updateEvaluate are non-null; equality, hashCode and copy() cover
 * every field, including updateEvaluate.
 */
data class UpdateEvaluate  (
    val content : String,
    val duty : String,
    val empId : Int,
    val empName : String,
    val headPic : String,
    val id : Int,
    val intime : String,
    val nickname : String,
    val orderId : String,
    val orderNumber : String,
    val score : Int,
    val subName : String,
    val type : Int,
    val updateEvaluate: UpdateEvaluate?
)
