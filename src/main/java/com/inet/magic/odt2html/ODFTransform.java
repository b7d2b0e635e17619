package com.inet.magic.odt2html;

/**
 * Transforms the content of an ODF spreadsheet or presentation into HTML. Their cells and frames
 * hold the same paragraphs and lists as a text document, so the text document's stylesheet serves.
 */
public class ODFTransform extends ODTransform {
}
