/* Stand-in for the AndEngine game engine (not rebuilt here): only what this project calls, nothing drawn. */
package org.andengine.entity.scene;

import org.andengine.entity.Entity;

public class Scene extends Entity {
}
