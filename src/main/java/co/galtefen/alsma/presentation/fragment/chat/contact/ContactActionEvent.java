/*
 * Declares an empty event type with no fields or behaviour.
 */
package co.galtefen.alsma.presentation.fragment.chat.contact;

public class ContactActionEvent {
}
