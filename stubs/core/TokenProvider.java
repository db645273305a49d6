// Stand-in for the Firebase Realtime Database client: a source of tokens for server requests (the
// local server asks for none).
package core;

public interface TokenProvider {
}
