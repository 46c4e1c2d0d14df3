/*
 * Pairs two AppraiseBean records for one evaluation, a current one and an earlier one.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class EvaluateBean implements Serializable {

    public AppraiseBean appraise;//评论

    public AppraiseBean oldAppraise;//原评论
}
