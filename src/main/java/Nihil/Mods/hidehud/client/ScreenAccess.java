/*
 * Both methods throw IllegalStateException only when both lookups fail, with the second failure as
 * the cause; the exception from the first attempt is discarded.
 */
package Nihil.Mods.hidehud.client;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

/**
 * Reflective helper for the current screen: it is accessed through
 * {@code Minecraft.gui} first and, failing that, through {@code Minecraft} itself.
 */
public final class ScreenAccess {

	private ScreenAccess() {
	}

	/**
	 * getMethod is called on the runtime class of gui, so only a public screen() method is found,
	 * either declared or inherited. The fallback reads a public field of Minecraft named screen.
	 */
	public static Screen current(Minecraft minecraft) {
		try {
			Method guiScreen = minecraft.gui.getClass().getMethod("screen");
			return (Screen) guiScreen.invoke(minecraft.gui);
		} catch (ReflectiveOperationException ignored) {
			try {
				Field minecraftScreen = Minecraft.class.getField("screen");
				return (Screen) minecraftScreen.get(minecraft);
			} catch (ReflectiveOperationException exception) {
				throw new IllegalStateException("Unable to read the current screen", exception);
			}
		}
	}

	/**
	 * Returns as soon as the gui call succeeds. An exception thrown inside the invoked setScreen
	 * arrives wrapped in InvocationTargetException, which is also a ReflectiveOperationException,
	 * so in that case the Minecraft method is tried as well.
	 */
	public static void set(Minecraft minecraft, Screen screen) {
		try {
			Method guiSetScreen = minecraft.gui.getClass().getMethod("setScreen", Screen.class);
			guiSetScreen.invoke(minecraft.gui, screen);
			return;
		} catch (ReflectiveOperationException ignored) {
			try {
				Method minecraftSetScreen = Minecraft.class.getMethod("setScreen", Screen.class);
				minecraftSetScreen.invoke(minecraft, screen);
			} catch (ReflectiveOperationException exception) {
				throw new IllegalStateException("Unable to set the current screen", exception);
			}
		}
	}
}
