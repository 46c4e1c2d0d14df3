// Stand-in for the Kernal ID-card OCR SDK (local vendor SDK, not available): one recognition result.
// This stand-in never recognizes a card, so none is made.
package kernal.idcard.android;

public class ResultMessage {
}
