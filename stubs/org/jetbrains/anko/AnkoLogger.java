// Stand-in for Anko (org.jetbrains.anko), not the real library: the logging marker interface,
// with no members.
package org.jetbrains.anko;

public interface AnkoLogger {
}
