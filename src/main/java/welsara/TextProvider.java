/*
 * Gives an object's text form; JsonList returns its JSON array text.
 */
package welsara;

interface TextProvider {
   String getText();
}
