/*
 * Posted on the event bus once the face-verification page has its setup answer.
 */
package event

class AntiFaceEvent
