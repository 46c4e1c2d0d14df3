package com.braberel.activity.my.appraise.event;

/**
 * Posted after the housekeeper is appraised, so the home screen reloads its housekeeper card.
 */
public class StaffAppriseHousekeeperConfirmEvent {
}
