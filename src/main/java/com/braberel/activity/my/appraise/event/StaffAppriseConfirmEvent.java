package com.braberel.activity.my.appraise.event;

/**
 * Posted after an appraisal of a staff member is submitted, so the staff pages reload.
 */
public class StaffAppriseConfirmEvent {
}
