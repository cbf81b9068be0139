/* Stand-in for the AndEngine game engine (not rebuilt here): only what this project calls, nothing drawn. */
package org.andengine.opengl.vbo;

/**
 * Empty; AndEngine's manages vertex buffer loading.
 */
public class VertexBufferObjectManager {
}
