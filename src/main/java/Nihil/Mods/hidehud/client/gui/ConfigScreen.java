/*
 * Builds a scrollable settings screen with four collapsible sections: overlays, screens, extra
 * options and external overlays. Each row flips a Config.BooleanValue or an ExternalOverlayConfig
 * entry as soon as it is clicked. Nothing is edited in place: every click, scroll or drag changes
 * a field and calls init(), which clears all widgets and labels and rebuilds them at their content
 * y minus scrollOffset. Only rows that fall inside the visible band get widgets or labels, and
 * extractRenderState draws the collected labels and the scrollbar after the widgets. Config.save()
 * runs only when the screen is left through Done or Escape.
 */
package Nihil.Mods.hidehud.client.gui;

import Nihil.Mods.hidehud.client.ScreenAccess;
import Nihil.Mods.hidehud.config.Config;
import Nihil.Mods.hidehud.config.ExternalOverlayConfig;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

public class ConfigScreen extends Screen {

    /**
     * Row orders a section can use: DEFAULT keeps the order rows are listed in, AZ sorts by name,
     * OFF puts rows whose hide flag is true first and then sorts by name, and RELEVANCY sorts by a
     * fixed score.
     */
    private enum SortMode { DEFAULT, AZ, OFF, RELEVANCY }
    /**
     * One mode per section, kept across init() rebuilds but reset to DEFAULT for each new screen
     * instance by the field initializers.
     */
    private SortMode overlaySortMode = SortMode.DEFAULT;
    private SortMode screenSortMode = SortMode.DEFAULT;
    private SortMode externalOverlaySortMode = SortMode.DEFAULT;

    /**
     * Pairs a row label with its force option and its hide option, so sorting moves the label and
     * both options together.
     */
    private static class OverlayEntry {
        public String name;
        public Config.BooleanValue forceOpt;
        public Config.BooleanValue normalOpt;
        public OverlayEntry(String name, Config.BooleanValue forceOpt, Config.BooleanValue normalOpt) {
            this.name = name;
            this.forceOpt = forceOpt;
            this.normalOpt = normalOpt;
        }
    }

    /**
     * Same shape as OverlayEntry, for the screen rows, which are sorted the same way.
     */
    private static class ScreenEntry {
        public String name;
        public Config.BooleanValue forceOpt;
        public Config.BooleanValue normalOpt;
        public ScreenEntry(String name, Config.BooleanValue forceOpt, Config.BooleanValue normalOpt) {
            this.name = name;
            this.forceOpt = forceOpt;
            this.normalOpt = normalOpt;
        }
    }

    /**
     * Extra rows have a single hide option and no force option.
     */
    private static class ExtraEntry {
        public String name;
        public Config.BooleanValue option;
        public ExtraEntry(String name, Config.BooleanValue option) {
            this.name = name;
            this.option = option;
        }
    }

    /**
     * Holds hidden and forced as read when the rows are built, so sorting and button labels use
     * that snapshot while click handlers read the current state again.
     */
    private static class ExternalOverlayEntry {
        public String id;
        public boolean hidden;
        public boolean forced;
        public ExternalOverlayEntry(String id, boolean hidden, boolean forced) {
            this.id = id;
            this.hidden = hidden;
            this.forced = forced;
        }
    }

    /**
     * A label's absolute screen position, computed with scrollOffset already subtracted, so
     * rendering draws it without any further offset.
     */
    private static class LabelEntry {
        public final int x;
        public final int y;
        public final Component text;

        public LabelEntry(int x, int y, Component text) {
            this.x = x;
            this.y = y;
            this.text = text;
        }
    }

    /**
     * Layout in pixels. Rows are ROW_HEIGHT tall but advance by ROW_GAP, which leaves a 2-pixel
     * gap between rows.
     */
    private static final int SCROLLBAR_WIDTH = 6;
    private static final int SCROLLBAR_MARGIN = 4;
    private static final int CONTENT_MARGIN = 24;
    private static final int MAX_CONTENT_WIDTH = 520;
    private static final int MIN_CONTENT_WIDTH = 280;
    private static final int ROW_HEIGHT = 20;
    private static final int ROW_GAP = 22;
    private static final int FORCE_BUTTON_WIDTH = 72;
    private static final int TOGGLE_BUTTON_WIDTH = 96;

    private static final int TEXT_COLOR = 0xFFFFFFFF;

    /**
     * Screen width minus a 24-pixel margin on each side, clamped to 280..520. Width 854 gives 806,
     * clamped to 520; width 300 gives 252, raised to 280.
     */
    private int getContentWidth() {
        return Mth.clamp(this.width - (CONTENT_MARGIN * 2), MIN_CONTENT_WIDTH, MAX_CONTENT_WIDTH);
    }

    /**
     * Centres the content column. Width 854 with content 520 gives x = 167. On narrow screens this
     * can be small, because the minimum width overrides the margins.
     */
    private int getContentX() {
        return (this.width - getContentWidth()) / 2;
    }

    /**
     * The bar sits 4 pixels right of the content column. With x 167 and width 520 it starts at
     * 691.
     */
    private int getScrollbarX() {
        return getContentX() + getContentWidth() + SCROLLBAR_MARGIN;
    }

    /**
     * Screen handed to ScreenAccess.set when leaving through Done or Escape.
     */
    private final Screen parent;

    /**
     * Pixels the content is shifted up. It is kept within 0..maxScroll by every path that changes
     * it.
     */
    private int scrollOffset = 0;
    private int contentHeight = 0;
    /**
     * A height of 0 means no scrollbar is shown, and rendering and the click test both check for
     * that. scrollbarY is an absolute screen y, not relative to the track.
     */
    private int scrollbarHeight = 0;
    private int scrollbarY = 0;
    private boolean isDraggingScrollbar = false;
    /**
     * Last mouse y seen while dragging the thumb, so each drag event only applies the movement
     * since the previous one.
     */
    private int lastMouseY = 0;

    /**
     * Fields rather than locals, so a section stays open or closed when init() rebuilds
     * everything.
     */
    private boolean overlaysExpanded = false;
    private boolean screensExpanded = false;
    private boolean extraExpanded = false;
    private boolean externalOverlaysExpanded = false;

    /**
     * Reassigned on every rebuild and added only when their row is visible.
     */
    private Button overlaysHeader;
    private Button screensHeader;
    private Button extraHeader;
    private Button externalOverlaysHeader;
    private Button overlaysToggleAll;
    private Button screensToggleAll;
    private Button extraToggleAll;
    private Button externalOverlaysToggleAll;

    private final List<Object> overlayWidgets = new ArrayList<>();
    private final List<Object> screenWidgets = new ArrayList<>();
    private final List<Object> extraWidgets = new ArrayList<>();
    private final List<Object> externalOverlayWidgets = new ArrayList<>();

    private final List<LabelEntry> overlayLabels = new ArrayList<>();
    private final List<LabelEntry> screenLabels = new ArrayList<>();
    private final List<LabelEntry> extraLabels = new ArrayList<>();
    private final List<LabelEntry> externalOverlayLabels = new ArrayList<>();

    /**
     * Content starts 45 pixels down, under the title. The bottom 30 pixels are kept for the Done
     * button, which init places at height - 30.
     */
    private final int scrollAreaTop = 45;
    private final int scrollAreaBottom = 30;

    /**
     * The title passed to super is the text drawn centred at y 15 in extractRenderState.
     */
    public ConfigScreen(Screen parent) {
        super(Component.literal("HideHUD Config"));
        this.parent = parent;
    }

    /**
     * ON is green and X OFF is red. Callers pass the negated hide flag, so a hidden element reads
     * X OFF.
     */
    private Component statusText(boolean visible) {
        return visible
                ? Component.literal("ON").withStyle(ChatFormatting.GREEN)
                : Component.literal("X OFF").withStyle(ChatFormatting.RED);
    }

    /**
     * A red label marks an active force flag. A gray label means the row can still be toggled.
     */
    private Component forceText(boolean forced) {
        return forced
                ? Component.literal("X FORCE").withStyle(ChatFormatting.RED)
                : Component.literal("Force").withStyle(ChatFormatting.GRAY);
    }

    /**
     * Colour of a section's All button: red when every option is hidden, white when only some are,
     * green when none are.
     */
    private Component allText(boolean allHidden, boolean anyHidden) {
        ChatFormatting color = allHidden
                ? ChatFormatting.RED
                : (anyHidden ? ChatFormatting.WHITE : ChatFormatting.GREEN);
        return Component.literal("All").withStyle(color);
    }

    @Override
    protected void init() {
        // Drops every widget from the last pass, so the buttons rebuilt below are the only live
        // ones and their labels and positions match the current state.
        this.clearWidgets();

        // Row builders only clear their own label list when their section is expanded, so these
        // clears keep a collapsed section from leaving stale labels on screen.
        this.overlayLabels.clear();
        this.screenLabels.clear();
        this.extraLabels.clear();
        this.externalOverlayLabels.clear();

        // Saves before passing the parent on, so every edit made on this screen is written out.
        this.addRenderableWidget(
                Button.builder(Component.translatable("gui.done"), button -> {
                    saveConfig();
                    ScreenAccess.set(minecraft, parent);
                })
                        .bounds(this.width / 2 - 100, this.height - 30, 200, 20)
                        .build()
        );

        // Heights must be computed before the scrollbar metrics, because calculateScrollbarMetrics
        // reads contentHeight. If the metrics move the offset, the widgets are built again there.
        int oldScrollOffset = scrollOffset;
        calculateContentHeightAndCreateWidgets();
        calculateScrollbarMetrics();
        if (scrollOffset != oldScrollOffset) {
            init();
        }
    }

    /**
     * Advances one step per click of a Sort button: DEFAULT, AZ, OFF, RELEVANCY, then back to
     * DEFAULT. External overlays also pass through RELEVANCY, which leaves their order unsorted.
     */
    private SortMode cycleSortMode(SortMode current) {
        return switch (current) {
            case DEFAULT -> SortMode.AZ;
            case AZ -> SortMode.OFF;
            case OFF -> SortMode.RELEVANCY;
            case RELEVANCY -> SortMode.DEFAULT;
            default -> SortMode.DEFAULT;
        };
    }

    /**
     * Lays out the sections top to bottom, keeping y in content coordinates starting at
     * scrollAreaTop and subtracting scrollOffset only when placing widgets. The final y becomes
     * contentHeight, so every spacing step here changes how far the screen can scroll.
     */
    private void calculateContentHeightAndCreateWidgets() {
        int baseX = getContentX();
        int y = scrollAreaTop;
        int contentWidth = getContentWidth();

        // The label passes through Component.translatable with the literal text as its key. [-]
        // marks an open section and [+] a closed one. Clicking flips the flag and rebuilds.
        overlaysHeader = Button.builder(Component.translatable("Overlays" + (overlaysExpanded ? " [-]" : " [+]")), button -> {
            overlaysExpanded = !overlaysExpanded;
            init();
        }).bounds(baseX, y - scrollOffset, contentWidth - 170, ROW_HEIGHT).build();

        // The header button ends at contentWidth - 170, All starts 5 pixels later and is 45 wide,
        // and Sort fills the last 115 pixels, so the row ends flush with the content edge.
        overlaysToggleAll = Button.builder(allText(areAllOverlaysSelected(), areAnyOverlaysSelected()), button -> {
            toggleAllOverlays();
            init();
        }).bounds(baseX + contentWidth - 165, y - scrollOffset, 45, ROW_HEIGHT).build();

        Button overlaySortButton = Button.builder(Component.literal("Sort: " + overlaySortMode.name()), b -> {
            overlaySortMode = cycleSortMode(overlaySortMode);
            init();
        }).bounds(baseX + contentWidth - 115, y - scrollOffset, 115, ROW_HEIGHT).build();

        // Header buttons are built even when scrolled out of view, but only added when their top
        // lies inside the visible band, so hidden headers can't be drawn or clicked.
        if (isInVisibleArea(y - scrollOffset)) {
            addRenderableWidget(overlaysHeader);
            addRenderableWidget(overlaysToggleAll);
            addRenderableWidget(overlaySortButton);
        }
        // A header row takes 25 pixels of content height.
        y += 25;

        if (overlaysExpanded) {
            y = createOverlaysRows(baseX, y);
        }
        // 10 pixels separate one section from the next, open or closed.
        y += 10;

        screensHeader = Button.builder(Component.translatable("Screens" + (screensExpanded ? " [-]" : " [+]")), button -> {
            screensExpanded = !screensExpanded;
            init();
        }).bounds(baseX, y - scrollOffset, contentWidth - 170, ROW_HEIGHT).build();

        screensToggleAll = Button.builder(allText(areAllScreensSelected(), areAnyScreensSelected()), button -> {
            toggleAllScreens();
            init();
        }).bounds(baseX + contentWidth - 165, y - scrollOffset, 45, ROW_HEIGHT).build();

        Button screenSortButton = Button.builder(Component.literal("Sort: " + screenSortMode.name()), b -> {
            screenSortMode = cycleSortMode(screenSortMode);
            init();
        }).bounds(baseX + contentWidth - 115, y - scrollOffset, 115, ROW_HEIGHT).build();

        if (isInVisibleArea(y - scrollOffset)) {
            addRenderableWidget(screensHeader);
            addRenderableWidget(screensToggleAll);
            addRenderableWidget(screenSortButton);
        }
        y += 25;

        if (screensExpanded) {
            y = createScreensRows(baseX, y);
        }
        y += 10;

        // Extra has no Sort button, so its header stretches to contentWidth - 50 and its All
        // button takes the last 45 pixels.
        extraHeader = Button.builder(Component.translatable("Extra" + (extraExpanded ? " [-]" : " [+]")), button -> {
            extraExpanded = !extraExpanded;
            init();
        }).bounds(baseX, y - scrollOffset, contentWidth - 50, ROW_HEIGHT).build();

        extraToggleAll = Button.builder(allText(areAllExtraSelected(), areAnyExtraSelected()), button -> {
            toggleAllExtra();
            init();
        }).bounds(baseX + contentWidth - 45, y - scrollOffset, 45, ROW_HEIGHT).build();
        if (isInVisibleArea(y - scrollOffset)) {
            addRenderableWidget(extraHeader);
            addRenderableWidget(extraToggleAll);
        }
        y += 25;

        if (extraExpanded) {
            y = createExtraRows(baseX, y);
        }
        y += 10;

        externalOverlaysHeader = Button.builder(Component.translatable("External Overlays" + (externalOverlaysExpanded ? " [-]" : " [+]")), button -> {
            externalOverlaysExpanded = !externalOverlaysExpanded;
            init();
        }).bounds(baseX, y - scrollOffset, contentWidth - 170, ROW_HEIGHT).build();
        // Colour and toggle state come from ExternalOverlayConfig rather than from Config.
        externalOverlaysToggleAll = Button.builder(allText(ExternalOverlayConfig.areAllHidden(), ExternalOverlayConfig.areAnyHidden()), button -> {
            toggleAllExternalOverlays();
            init();
        }).bounds(baseX + contentWidth - 165, y - scrollOffset, 45, ROW_HEIGHT).build();
        Button externalOverlaySortButton = Button.builder(Component.literal("Sort: " + externalOverlaySortMode.name()), b -> {
            externalOverlaySortMode = cycleSortMode(externalOverlaySortMode);
            init();
        }).bounds(baseX + contentWidth - 115, y - scrollOffset, 115, ROW_HEIGHT).build();
        if (isInVisibleArea(y - scrollOffset)) {
            addRenderableWidget(externalOverlaysHeader);
            addRenderableWidget(externalOverlaysToggleAll);
            addRenderableWidget(externalOverlaySortButton);
        }
        y += 25;

        if (externalOverlaysExpanded) {
            y = createExternalOverlayRows(baseX, y);
        }

        // Includes the 45-pixel top offset. With every section closed this is 45 + 4 × 25 + 3 × 10
        // = 175. Opening the 27 overlay rows adds 594, for 769.
        this.contentHeight = y;
    }

    /**
     * If every overlay is hidden, all 27 are shown again. Otherwise, including a mixed state, all
     * 27 are set to hidden.
     */
    private void toggleAllOverlays() {
        boolean allSelected = areAllOverlaysSelected();
        Config.hideHand.set(!allSelected); Config.hideHotbar.set(!allSelected); Config.hideCrosshair.set(!allSelected);
        Config.hidePlayerHealth.set(!allSelected); Config.hideArmorLevel.set(!allSelected); Config.hideFoodLevel.set(!allSelected);
        Config.hideExperienceBar.set(!allSelected); Config.hideMountHealth.set(!allSelected); Config.hideItemName.set(!allSelected);
        Config.hideAirLevel.set(!allSelected); Config.hidePotionIcons.set(!allSelected); Config.hideHelmet.set(!allSelected);
        Config.hideChatPanel.set(!allSelected); Config.hidePortal.set(!allSelected); Config.hideBossEventProgress.set(!allSelected);
        Config.hideJumpBar.set(!allSelected); Config.hideSleepFade.set(!allSelected); Config.hideDebugText.set(!allSelected);
        Config.hideRecordOverlay.set(!allSelected); Config.hideFrostbite.set(!allSelected); Config.hideTitleText.set(!allSelected);
        Config.hideSubtitles.set(!allSelected); Config.hideScoreboard.set(!allSelected); Config.hideSpyglass.set(!allSelected);
        Config.hidePlayerList.set(!allSelected); Config.hideVignette.set(!allSelected);
        Config.hideFPSGraph.set(!allSelected);
    }

    /**
     * Same rule over the five screen options: all hidden turns them all back on, anything else
     * hides all five.
     */
    private void toggleAllScreens() {
        boolean allSelected = areAllScreensSelected();
        Config.hideInventoryScreen.set(!allSelected); Config.hideContainerScreen.set(!allSelected); Config.hideChatScreen.set(!allSelected);
        Config.hideDeathScreen.set(!allSelected); Config.hideLeaveBedScreen.set(!allSelected);
    }

    /**
     * Same rule over the three extra options.
     */
    private void toggleAllExtra() {
        boolean allSelected = areAllExtraSelected();
        Config.hideNotifications.set(!allSelected); Config.hideRecipesDiscovered.set(!allSelected); Config.hideAdvancements.set(!allSelected);
    }

    /**
     * True only when all 27 overlay hide flags are set. The && chain stops at the first false.
     */
    private boolean areAllOverlaysSelected() {
        return Config.hideHand.get() && Config.hideHotbar.get() && Config.hideCrosshair.get()
                && Config.hidePlayerHealth.get() && Config.hideArmorLevel.get() && Config.hideFoodLevel.get()
                && Config.hideExperienceBar.get() && Config.hideMountHealth.get() && Config.hideItemName.get()
                && Config.hideAirLevel.get() && Config.hidePotionIcons.get() && Config.hideHelmet.get()
                && Config.hideChatPanel.get() && Config.hidePortal.get() && Config.hideBossEventProgress.get()
                && Config.hideJumpBar.get() && Config.hideSleepFade.get() && Config.hideDebugText.get()
                && Config.hideRecordOverlay.get() && Config.hideFrostbite.get() && Config.hideTitleText.get()
                && Config.hideSubtitles.get() && Config.hideScoreboard.get() && Config.hideSpyglass.get()
                && Config.hidePlayerList.get() && Config.hideVignette.get() && Config.hideFPSGraph.get();
    }

    /**
     * True when at least one of the 27 overlay hide flags is set. Together with the check above it
     * picks the All colour.
     */
    private boolean areAnyOverlaysSelected() {
        return Config.hideHand.get() || Config.hideHotbar.get() || Config.hideCrosshair.get()
                || Config.hidePlayerHealth.get() || Config.hideArmorLevel.get() || Config.hideFoodLevel.get()
                || Config.hideExperienceBar.get() || Config.hideMountHealth.get() || Config.hideItemName.get()
                || Config.hideAirLevel.get() || Config.hidePotionIcons.get() || Config.hideHelmet.get()
                || Config.hideChatPanel.get() || Config.hidePortal.get() || Config.hideBossEventProgress.get()
                || Config.hideJumpBar.get() || Config.hideSleepFade.get() || Config.hideDebugText.get()
                || Config.hideRecordOverlay.get() || Config.hideFrostbite.get() || Config.hideTitleText.get()
                || Config.hideSubtitles.get() || Config.hideScoreboard.get() || Config.hideSpyglass.get()
                || Config.hidePlayerList.get() || Config.hideVignette.get() || Config.hideFPSGraph.get();
    }

    private boolean areAllScreensSelected() {
        return Config.hideInventoryScreen.get() && Config.hideContainerScreen.get() && Config.hideChatScreen.get()
                && Config.hideDeathScreen.get() && Config.hideLeaveBedScreen.get();
    }

    private boolean areAnyScreensSelected() {
        return Config.hideInventoryScreen.get() || Config.hideContainerScreen.get() || Config.hideChatScreen.get()
                || Config.hideDeathScreen.get() || Config.hideLeaveBedScreen.get();
    }

    private boolean areAllExtraSelected() {
        return Config.hideNotifications.get() && Config.hideRecipesDiscovered.get() && Config.hideAdvancements.get();
    }

    private boolean areAnyExtraSelected() {
        return Config.hideNotifications.get() || Config.hideRecipesDiscovered.get() || Config.hideAdvancements.get();
    }

    /**
     * If every external overlay is hidden, they are all shown. Otherwise all are set to hidden.
     */
    private void toggleAllExternalOverlays() {
        ExternalOverlayConfig.setAllHidden(!ExternalOverlayConfig.areAllHidden());
    }

    /**
     * Rebuilds this section's rows from a fixed list of 27 entries, sorts it by the section's
     * mode, and lays the rows out 22 pixels apart. It returns the y below the last row.
     */
    private int createOverlaysRows(int x, int baseY) {
        int y = baseY;
        overlayWidgets.clear();
        overlayLabels.clear();

        List<OverlayEntry> entries = new ArrayList<>();
        entries.add(new OverlayEntry("Vignette", Config.forceVignette, Config.hideVignette));
        entries.add(new OverlayEntry("Spyglass", Config.forceSpyglass, Config.hideSpyglass));
        entries.add(new OverlayEntry("Helmet", Config.forceHelmet, Config.hideHelmet));
        entries.add(new OverlayEntry("Hand", Config.forceHand, Config.hideHand));
        entries.add(new OverlayEntry("Hotbar", Config.forceHotbar, Config.hideHotbar));
        entries.add(new OverlayEntry("Crosshair", Config.forceCrosshair, Config.hideCrosshair));
        entries.add(new OverlayEntry("PlayerHealth", Config.forcePlayerHealth, Config.hidePlayerHealth));
        entries.add(new OverlayEntry("ArmorLevel", Config.forceArmorLevel, Config.hideArmorLevel));
        entries.add(new OverlayEntry("FoodLevel", Config.forceFoodLevel, Config.hideFoodLevel));
        entries.add(new OverlayEntry("ExperienceBar", Config.forceExperienceBar, Config.hideExperienceBar));
        entries.add(new OverlayEntry("MountHealth", Config.forceMountHealth, Config.hideMountHealth));
        entries.add(new OverlayEntry("ItemName", Config.forceItemName, Config.hideItemName));
        entries.add(new OverlayEntry("AirLevel", Config.forceAirLevel, Config.hideAirLevel));
        entries.add(new OverlayEntry("PotionIcons", Config.forcePotionIcons, Config.hidePotionIcons));
        entries.add(new OverlayEntry("ChatPanel", Config.forceChatPanel, Config.hideChatPanel));
        entries.add(new OverlayEntry("Portal", Config.forcePortal, Config.hidePortal));
        entries.add(new OverlayEntry("BossEventProgress", Config.forceBossEventProgress, Config.hideBossEventProgress));
        entries.add(new OverlayEntry("JumpBar", Config.forceJumpBar, Config.hideJumpBar));
        entries.add(new OverlayEntry("SleepFade", Config.forceSleepFade, Config.hideSleepFade));
        entries.add(new OverlayEntry("DebugText", Config.forceDebugText, Config.hideDebugText));
        entries.add(new OverlayEntry("RecordOverlay", Config.forceRecordOverlay, Config.hideRecordOverlay));
        entries.add(new OverlayEntry("Frostbite", Config.forceFrostbite, Config.hideFrostbite));
        entries.add(new OverlayEntry("TitleText", Config.forceTitleText, Config.hideTitleText));
        entries.add(new OverlayEntry("Subtitles", Config.forceSubtitles, Config.hideSubtitles));
        entries.add(new OverlayEntry("Scoreboard", Config.forceScoreboard, Config.hideScoreboard));
        entries.add(new OverlayEntry("PlayerList", Config.forcePlayerList, Config.hidePlayerList));
        entries.add(new OverlayEntry("FPSGraph", Config.forceFPSGraph, Config.hideFPSGraph));

        // List.sort is stable, so rows with the same key keep their listed order. Under RELEVANCY,
        // Hand, Hotbar and PlayerHealth all score 9 and appear in that listed order. The
        // comparators compare o2 before o1, so higher scores come first. DEFAULT matches no case,
        // so the listed order stays.
        switch (overlaySortMode) {
            case AZ -> entries.sort(Comparator.comparing(o -> o.name));
            // Comparing the negated flag puts false before true, so rows whose hide flag is set
            // come first, each group sorted by name.
            case OFF -> entries.sort(Comparator.comparing((OverlayEntry o) -> !o.normalOpt.get()).thenComparing(o -> o.name));
            case RELEVANCY -> entries.sort((o1, o2) -> Integer.compare(getOverlayRelevance(o2.name), getOverlayRelevance(o1.name)));
        }

        for (OverlayEntry entry : entries) {
            addOverlayRow(x, y, entry.name, entry.forceOpt, entry.normalOpt);
            y += ROW_GAP;
        }
        return y;
    }

    /**
     * Fixed ranking used only by RELEVANCY sorting. A name not listed scores 0 and sinks to the
     * end.
     */
    private int getOverlayRelevance(String name) {
        return switch (name) {
            case "PlayerHealth", "Hand", "Hotbar" -> 9;
            case "Crosshair", "ArmorLevel", "FoodLevel", "ExperienceBar" -> 8;
            case "ItemName", "ChatPanel", "AirLevel" -> 7;
            case "Helmet", "MountHealth" -> 6;
            case "Spyglass", "TitleText", "Scoreboard", "RecordOverlay", "PlayerList", "PotionIcons", "Portal" -> 5;
            case "BossEventProgress", "SleepFade", "FPSGraph" -> 4;
            case "JumpBar" -> 3;
            case "Vignette", "DebugText", "Frostbite" -> 2;
            case "Subtitles" -> 1;
            default -> 0;
        };
    }

    /**
     * Lays out one overlay row: a Force button at the left, the label 8 pixels to its right, and a
     * status button flush with the right edge. A forced row shows a disabled status button in
     * place of the toggle.
     */
    private void addOverlayRow(int x, int yPos, String overlayName, Config.BooleanValue forcedOpt, Config.BooleanValue normalOpt)
    {
        // Turns a content y into a screen y. A row at content y 300 with scrollOffset 100 is
        // placed at 200.
        int adjustedY = yPos - scrollOffset;
        int contentWidth = getContentWidth();
        int toggleX = x + contentWidth - TOGGLE_BUTTON_WIDTH;
        // 72 for the force button plus 8 pixels of spacing puts the label 80 pixels right of the
        // row start.
        int labelX = x + FORCE_BUTTON_WIDTH + 8;

        // Flipping the force flag rebuilds the screen, which swaps the row between the live toggle
        // and the disabled one.
        Button forceBtn = Button.builder(forceText(forcedOpt.get()), b -> {
            forcedOpt.set(!forcedOpt.get());
            init();
        }).bounds(x, adjustedY, FORCE_BUTTON_WIDTH, ROW_HEIGHT).build();
        overlayWidgets.add(forceBtn);
        if (isInVisibleArea(adjustedY)) addRenderableWidget(forceBtn);
        // The label is kept only for a visible row, and moved down 6 pixels to sit inside the
        // 20-pixel button height. A translatable label with the raw name as key shows the name
        // itself unless a language entry exists.
        if (isInVisibleArea(adjustedY))
            overlayLabels.add(new LabelEntry(labelX, adjustedY + 6, Component.translatable(overlayName)));

        // While the force flag is off, the hide flag can be toggled here.
        if (!forcedOpt.get()) {
            if (isInVisibleArea(adjustedY)) {
                // The negated hide flag is passed in, so the button reads ON while the element is
                // shown. Each click flips the hide flag and rebuilds so the label follows.
                Button toggleBtn = Button.builder(statusText(!normalOpt.get()), b -> {
                    normalOpt.set(!normalOpt.get());
                    init();
                }).bounds(toggleX, adjustedY, TOGGLE_BUTTON_WIDTH, ROW_HEIGHT).build();
                overlayWidgets.add(toggleBtn);
                addRenderableWidget(toggleBtn);
            }
        } else {
            if (isInVisibleArea(adjustedY)) {
                // The click handler does nothing and the button is inactive, so a forced row
                // always reads X OFF and can't be toggled until Force is turned off.
                Button lockedBtn = Button.builder(statusText(false), b -> {}).bounds(toggleX, adjustedY, TOGGLE_BUTTON_WIDTH, ROW_HEIGHT).build();
                lockedBtn.active = false;
                addRenderableWidget(lockedBtn);
            }
        }
    }

    /**
     * Same flow as the overlay rows, over five screen entries with their own sort mode and
     * ranking.
     */
    private int createScreensRows(int x, int baseY) {
        int y = baseY;
        screenWidgets.clear();
        screenLabels.clear();

        List<ScreenEntry> entries = new ArrayList<>();
        entries.add(new ScreenEntry("Inventory Screen", Config.forceInventoryScreen, Config.hideInventoryScreen));
        entries.add(new ScreenEntry("Containers Screens", Config.forceContainerScreen, Config.hideContainerScreen));
        entries.add(new ScreenEntry("Chat Screen", Config.forceChatScreen, Config.hideChatScreen));
        entries.add(new ScreenEntry("Death Screen", Config.forceDeathScreen, Config.hideDeathScreen));
        entries.add(new ScreenEntry("Bed Screen", Config.forceLeaveBedScreen, Config.hideLeaveBedScreen));

        // Under RELEVANCY the order is Inventory, Death, Containers, Chat, Bed. Containers and
        // Chat tie at 8 and keep their listed order because the sort is stable.
        switch (screenSortMode) {
            case AZ -> entries.sort(Comparator.comparing(e -> e.name));
            case OFF -> entries.sort(Comparator.comparing((ScreenEntry e) -> !e.normalOpt.get()).thenComparing(e -> e.name));
            case RELEVANCY -> entries.sort((e1, e2) -> Integer.compare(getScreenRelevance(e2.name), getScreenRelevance(e1.name)));
        }

        for (ScreenEntry entry : entries) {
            addScreenRow(x, y, entry.name, entry.forceOpt, entry.normalOpt);
            y += ROW_GAP;
        }
        return y;
    }

    /**
     * Ranking used only when screenSortMode is RELEVANCY. Names not listed score 0.
     */
    private int getScreenRelevance(String name) {
        return switch (name) {
            case "Inventory Screen" -> 10;
            case "Death Screen" -> 9;
            case "Containers Screens" -> 8;
            case "Chat Screen" -> 8;
            case "Bed Screen" -> 7;
            default -> 0;
        };
    }

    /**
     * Mirrors addOverlayRow for screen options and fills screenLabels instead of overlayLabels.
     */
    private void addScreenRow(int x, int yPos, String screenName, Config.BooleanValue forcedOpt, Config.BooleanValue normalOpt)
    {
        int adjustedY = yPos - scrollOffset;
        int contentWidth = getContentWidth();
        int toggleX = x + contentWidth - TOGGLE_BUTTON_WIDTH;
        int labelX = x + FORCE_BUTTON_WIDTH + 8;

        Button forceBtn = Button.builder(forceText(forcedOpt.get()), b -> {
            forcedOpt.set(!forcedOpt.get());
            init();
        }).bounds(x, adjustedY, FORCE_BUTTON_WIDTH, ROW_HEIGHT).build();
        screenWidgets.add(forceBtn);
        if (isInVisibleArea(adjustedY)) addRenderableWidget(forceBtn);
        if (isInVisibleArea(adjustedY))
            screenLabels.add(new LabelEntry(labelX, adjustedY + 6, Component.translatable(screenName)));

        if (!forcedOpt.get()) {
            if (isInVisibleArea(adjustedY)) {
                Button toggleBtn = Button.builder(statusText(!normalOpt.get()), b -> {
                    normalOpt.set(!normalOpt.get());
                    init();
                }).bounds(toggleX, adjustedY, TOGGLE_BUTTON_WIDTH, ROW_HEIGHT).build();
                screenWidgets.add(toggleBtn);
                addRenderableWidget(toggleBtn);
            }
        } else {
            if (isInVisibleArea(adjustedY)) {
                Button lockedBtn = Button.builder(statusText(false), b -> {}).bounds(toggleX, adjustedY, TOGGLE_BUTTON_WIDTH, ROW_HEIGHT).build();
                lockedBtn.active = false;
                addRenderableWidget(lockedBtn);
            }
        }
    }

    /**
     * Extra rows are never sorted and always appear in the listed order.
     */
    private int createExtraRows(int x, int baseY) {
        int y = baseY;
        extraWidgets.clear();
        extraLabels.clear();

        List<ExtraEntry> entries = new ArrayList<>();
        entries.add(new ExtraEntry("Notifications", Config.hideNotifications));
        entries.add(new ExtraEntry("Recipes Discovered", Config.hideRecipesDiscovered));
        entries.add(new ExtraEntry("Advancements", Config.hideAdvancements));

        for (ExtraEntry entry : entries) {
            addExtraRow(x, y, entry.name, entry.option);
            y += ROW_GAP;
        }
        return y;
    }

    /**
     * No force button here, so the label starts 4 pixels from the left edge. The label and toggle
     * are both skipped when the row is outside the visible band.
     */
    private void addExtraRow(int x, int yPos, String label, Config.BooleanValue option)
    {
        int adjustedY = yPos - scrollOffset;
        int contentWidth = getContentWidth();
        int toggleX = x + contentWidth - TOGGLE_BUTTON_WIDTH;
        if (isInVisibleArea(adjustedY)) {
            // A literal component shows the label text as written, with no translation lookup.
            extraLabels.add(new LabelEntry(x + 4, adjustedY + 6, Component.literal(label)));
            Button toggleBtn = Button.builder(statusText(!option.get()), b -> {
                option.set(!option.get());
                init();
            }).bounds(toggleX, adjustedY, TOGGLE_BUTTON_WIDTH, ROW_HEIGHT).build();
            extraWidgets.add(toggleBtn);
            addRenderableWidget(toggleBtn);
        }
    }

    /**
     * Row ids come from ExternalOverlayConfig.getOverlayIds() each time the section is built, so
     * the list can grow between rebuilds. RELEVANCY has no case here, so it keeps the source order
     * just as DEFAULT does.
     */
    private int createExternalOverlayRows(int x, int baseY) {
        int y = baseY;
        externalOverlayWidgets.clear();
        externalOverlayLabels.clear();

        List<ExternalOverlayEntry> entries = new ArrayList<>();
        for (String overlayId : ExternalOverlayConfig.getOverlayIds()) {
            entries.add(new ExternalOverlayEntry(overlayId, ExternalOverlayConfig.isHidden(overlayId), ExternalOverlayConfig.isForced(overlayId)));
        }

        switch (externalOverlaySortMode) {
            case AZ -> entries.sort(Comparator.comparing(e -> e.id));
            case OFF -> entries.sort(Comparator.comparing((ExternalOverlayEntry e) -> !e.hidden).thenComparing(e -> e.id));
        }

        // An empty list shows one gray notice instead of rows and still reserves one ROW_GAP of
        // content height, so the section doesn't collapse to nothing.
        if (entries.isEmpty()) {
            int adjustedY = y - scrollOffset;
            if (isInVisibleArea(adjustedY)) {
                externalOverlayLabels.add(new LabelEntry(x, adjustedY + 6, Component.literal("No external overlays detected yet").withStyle(ChatFormatting.GRAY)));
            }
            return y + ROW_GAP;
        }

        for (ExternalOverlayEntry entry : entries) {
            addExternalOverlayRow(x, y, entry.id, entry.hidden, entry.forced);
            y += ROW_GAP;
        }

        return y;
    }

    /**
     * Unlike the overlay and screen rows, this row returns before building anything when it is off
     * screen, so invisible rows create no buttons at all.
     */
    private void addExternalOverlayRow(int x, int yPos, String overlayId, boolean hidden, boolean forced)
    {
        int adjustedY = yPos - scrollOffset;
        int contentWidth = getContentWidth();
        int toggleX = x + contentWidth - TOGGLE_BUTTON_WIDTH;
        int labelX = x + FORCE_BUTTON_WIDTH + 8;
        if (!isInVisibleArea(adjustedY)) return;

        // The handler reads isForced again at click time instead of using the snapshot passed in,
        // so it always flips the current stored value.
        Button forceButton = Button.builder(forceText(forced), button -> {
            ExternalOverlayConfig.setForced(overlayId, !ExternalOverlayConfig.isForced(overlayId));
            init();
        }).bounds(x, adjustedY, FORCE_BUTTON_WIDTH, ROW_HEIGHT).build();
        externalOverlayWidgets.add(forceButton);
        addRenderableWidget(forceButton);
        externalOverlayLabels.add(new LabelEntry(labelX, adjustedY + 6, Component.literal(overlayId)));

        // The forced flag from the snapshot decides between a live toggle and a disabled X OFF
        // button, as in the built-in overlay rows.
        if (!forced) {
            Button toggleButton = Button.builder(statusText(!hidden), button -> {
                ExternalOverlayConfig.setHidden(overlayId, !ExternalOverlayConfig.isHidden(overlayId));
                init();
            }).bounds(toggleX, adjustedY, TOGGLE_BUTTON_WIDTH, ROW_HEIGHT).build();
            externalOverlayWidgets.add(toggleButton);
            addRenderableWidget(toggleButton);
        } else {
            Button lockedButton = Button.builder(statusText(false), button -> {}).bounds(toggleX, adjustedY, TOGGLE_BUTTON_WIDTH, ROW_HEIGHT).build();
            lockedButton.active = false;
            addRenderableWidget(lockedButton);
        }
    }

    /**
     * A row counts as visible when its top lies between 45 and height - 55 inclusive. At height
     * 480 that is 45..425, so the lowest row ends at 445, just above the Done button at 450.
     */
    private boolean isInVisibleArea(int y) {
        return y >= scrollAreaTop && y <= this.height - scrollAreaBottom - 25;
    }

    /**
     * The viewport is the screen height minus 45 and minus 30. The thumb is proportional to
     * viewport/content with a 15-pixel minimum, and its y maps scrollOffset/maxScroll onto the
     * track. For example, viewport 405 and content 900 give a thumb of 182 and a track travel of
     * 223. An offset past the end, after the content shrank, is pulled back to maxScroll. When
     * everything fits, the bar is hidden and scrolling resets to 0.
     */
    private void calculateScrollbarMetrics() {
        int viewportHeight = this.height - scrollAreaTop - scrollAreaBottom;
        if (contentHeight > viewportHeight) {
            float viewRatio = (float) viewportHeight / contentHeight;
            scrollbarHeight = Math.max(15, (int) (viewportHeight * viewRatio));

            int maxScroll = contentHeight - viewportHeight;
            scrollOffset = Math.min(scrollOffset, maxScroll);
            if (maxScroll > 0) {
                float scrollRatio = (float) scrollOffset / maxScroll;
                int maxScrollbarY = viewportHeight - scrollbarHeight;
                // Absolute screen y of the thumb, used both to draw it and to test whether a click
                // lands on it.
                scrollbarY = scrollAreaTop + (int) (maxScrollbarY * scrollRatio);
            } else {
                scrollbarY = scrollAreaTop;
            }
        } else {
            scrollbarHeight = 0;
            scrollOffset = 0;
        }
    }

    /**
     * Called only when leaving the screen, so edits stay in memory until then.
     */
    private void saveConfig() {
        Config.save();
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The title is drawn before the widgets, at a fixed y of 15 above the scroll area.
        guiGraphics.centeredText(this.font, this.title, this.width / 2, 15, TEXT_COLOR);

        // Labels are drawn after super has drawn the widgets, so their text stays on top of any
        // button under them.
        super.extractRenderState(guiGraphics, mouseX, mouseY, partialTick);

        for (LabelEntry entry : overlayLabels) {
            guiGraphics.text(this.font, entry.text, entry.x, entry.y, TEXT_COLOR, false);
        }
        for (LabelEntry entry : screenLabels) {
            guiGraphics.text(this.font, entry.text, entry.x, entry.y, TEXT_COLOR, false);
        }
        for (LabelEntry entry : extraLabels) {
            guiGraphics.text(this.font, entry.text, entry.x, entry.y, TEXT_COLOR, false);
        }
        for (LabelEntry entry : externalOverlayLabels) {
            guiGraphics.text(this.font, entry.text, entry.x, entry.y, TEXT_COLOR, false);
        }

        // Only drawn when content overflows. The track spans the full scroll area, and the thumb
        // is filled over it afterwards.
        if (scrollbarHeight > 0) {
            int scrollbarX = getScrollbarX();
            guiGraphics.fill(scrollbarX, scrollAreaTop, scrollbarX + SCROLLBAR_WIDTH, this.height - scrollAreaBottom, 0x40808080);
            guiGraphics.fill(scrollbarX, scrollbarY, scrollbarX + SCROLLBAR_WIDTH, scrollbarY + scrollbarHeight, 0xFFCCCCCC);
        }
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Scrolling only applies when the content is taller than the viewport. Otherwise the event
        // goes to super unchanged.
        if (contentHeight > this.height - scrollAreaTop - scrollAreaBottom) {
            int maxScroll = contentHeight - (this.height - scrollAreaTop - scrollAreaBottom);
            int oldScrollOffset = scrollOffset;
            // Each wheel step moves 15 pixels, and a positive amount scrolls up. From offset 100,
            // an amount of 1 gives 85, and the result is clamped to 0..maxScroll.
            scrollOffset = Mth.clamp(scrollOffset - (int)(verticalAmount * 15), 0, maxScroll);

            // Rebuilds only when the offset really moved. At either end the clamp leaves it
            // unchanged and the event falls through to super.
            if (oldScrollOffset != scrollOffset) {
                init();
                return true;
            }
        }
        return super.mouseScrolled(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleButtonClick) {
        double mouseX = event.x();
        double mouseY = event.y();
        // Only the left button (0) interacts with the scrollbar, and only while it is shown.
        if (event.button() == 0 && scrollbarHeight > 0) {
            int scrollbarX = getScrollbarX();
            // A press on the thumb starts a drag. The press position is recorded so the first drag
            // event measures from it.
            if (mouseX >= scrollbarX && mouseX <= scrollbarX + SCROLLBAR_WIDTH &&
                    mouseY >= scrollbarY && mouseY <= scrollbarY + scrollbarHeight) {
                isDraggingScrollbar = true;
                lastMouseY = (int) mouseY;
                return true;
            } else if (mouseX >= scrollbarX && mouseX <= scrollbarX + SCROLLBAR_WIDTH &&
                    mouseY >= scrollAreaTop && mouseY <= this.height - scrollAreaBottom) {
                int viewportHeight = this.height - scrollAreaTop - scrollAreaBottom;
                int maxScroll = contentHeight - viewportHeight;

                // The fraction runs from 0 at the top of the track to 1 at the bottom. With
                // viewport 405 and content 900, maxScroll is 495, and a press 202 pixels below the
                // track top gives about 0.499 and an offset of 246.
                float clickPos = (float) (mouseY - scrollAreaTop) / viewportHeight;
                scrollOffset = Mth.clamp((int)(maxScroll * clickPos), 0, maxScroll);
                init();
                return true;
            }
        }
        return super.mouseClicked(event, doubleButtonClick);
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        // Ends a drag started on the thumb and consumes the release. Any other release goes to
        // super.
        if (event.button() == 0 && isDraggingScrollbar) {
            isDraggingScrollbar = false;
            return true;
        }
        return super.mouseReleased(event);
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        double mouseY = event.y();
        // While dragging, thumb movement is turned into content movement so the thumb follows the
        // pointer across its track.
        if (isDraggingScrollbar) {
            int viewportHeight = this.height - scrollAreaTop - scrollAreaBottom;
            int maxScroll = contentHeight - viewportHeight;

            // lastMouseY is updated on every event, even when the clamp stops the offset, so the
            // next event only uses fresh movement.
            int deltaY = (int)mouseY - lastMouseY;
            lastMouseY = (int)mouseY;

            // Maps the thumb's travel onto the full scroll range. With maxScroll 495, viewport 405
            // and thumb 182, the factor is 495 / 223 ≈ 2.22, so a 10-pixel drag scrolls 22 pixels.
            float scrollFactor = (float)maxScroll / (viewportHeight - scrollbarHeight);
            int scrollDelta = (int)(deltaY * scrollFactor);

            int oldScrollOffset = scrollOffset;
            scrollOffset = Mth.clamp(scrollOffset + scrollDelta, 0, maxScroll);

            // The screen is rebuilt only when the clamped offset changed, so dragging past an end
            // does no extra work.
            if (oldScrollOffset != scrollOffset) {
                init();
            }
            // The drag is consumed even when nothing moved, so it is never passed to the widgets
            // underneath.
            return true;
        }
        return super.mouseDragged(event, dragX, dragY);
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // Saving here keeps the Escape exit consistent with the Done button.
        if (event.key() == InputConstants.KEY_ESCAPE) {
            saveConfig();
            ScreenAccess.set(minecraft, parent);
            return true;
        }
        // Every key other than Escape is left to super.
        return super.keyPressed(event);
    }
}
