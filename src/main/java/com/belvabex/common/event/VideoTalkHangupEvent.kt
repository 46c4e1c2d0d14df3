/*
 * Carries no fields or methods, so an instance's type is its whole payload.
 */
package com.belvabex.common.event

class VideoTalkHangupEvent
