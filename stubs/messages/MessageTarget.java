// Stand-in for the messaging library's listener type that MessageSource.register receives; the code
// only passes it on.
package messages;

public interface MessageTarget {
}
