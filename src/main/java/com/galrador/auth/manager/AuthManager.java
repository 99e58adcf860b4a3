/*
 * Runs the authentication flow for players on a Bukkit server, built as an event listener over
 * three in-memory state sets: players waiting to log in, waiting to register, or changing their
 * password. A player counts as logged in only when they are in none of these sets. On join each
 * player is placed in a set unless a stored session for their name and IP is still valid. Chat or
 * allowed commands then call register or login, which remove the player from the set. While a
 * player is in any set, the HIGHEST-priority handlers cancel almost every world interaction. setup
 * must run before any handler or method, and shutdown undoes it.
 */
package com.galrador.auth.manager;

import com.galrador.auth.JAuth;
import com.galrador.auth.config.Config;
import com.galrador.auth.data.api.AuthUser;
import com.galrador.auth.tasks.BungeeTask;
import com.galrador.auth.tasks.LoginTask;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.jetbrains.annotations.NotNull;

import su.nexmedia.engine.manager.IListener;
import su.nexmedia.engine.utils.ClickText;
import su.nexmedia.engine.utils.LocUT;
import su.nexmedia.engine.utils.StringUT;

public class AuthManager extends IListener<JAuth> {

    /**
     * The three state sets come from ConcurrentHashMap.newKeySet because isLogged reads them from
     * the asynchronous chat handler as well as from main-thread events.
     */
    private Set<Player>                    login;
    private Set<Player>                    register;
    private Set<Player>                    changepw;
    /**
     * Counts calls to countLoginTime per unauthenticated player; the count drives the timeout kick
     * and the notify interval.
     */
    private Map<Player, Integer>           loginTimer;
    private Map<String, Long>              bannedIps;
    /**
     * Failed login counts keyed by UUID string rather than Player, so they survive a quit and
     * rejoin and are cleared only by reaching the limit or by a successful login.
     */
    private Map<String, Integer>           attempts;
    /**
     * Player name to (IP to expiry time in epoch milliseconds); a session is valid only for the
     * same name and IP pair.
     */
    private Map<String, Map<String, Long>> session;

    private LoginTask  loginTask;
    private BungeeTask bungeeTask;

    private static final Messenger CHANNEL_MESSENGER = Bukkit.getServer().getMessenger();
    private static final String    CHANNEL_BUNGEE    = "BungeeCord";

    /**
     * 200 * 50 = 10000, the stay value for prompt and failure titles, against 80 for success
     * titles.
     */
    private static final int TITLES_STAY = 200 * 50;

    public AuthManager(@NotNull JAuth plugin) {
        super(plugin);
    }

    /**
     * Collections must exist before the listeners are registered, because handlers touch them as
     * soon as events arrive.
     */
    public void setup() {
        this.login = ConcurrentHashMap.newKeySet();
        this.register = ConcurrentHashMap.newKeySet();
        this.changepw = ConcurrentHashMap.newKeySet();
        this.loginTimer = new HashMap<>();
        this.bannedIps = new HashMap<>();
        this.attempts = new HashMap<>();
        this.session = new HashMap<>();

        // The outgoing BungeeCord channel is registered here, and connectToBungeeServer depends on
        // this registration to send messages.
        if (Config.bungeeEnabled) {
            CHANNEL_MESSENGER.registerOutgoingPluginChannel(this.plugin, CHANNEL_BUNGEE);
            this.bungeeTask = new BungeeTask(this.plugin);
            this.bungeeTask.start();
        }

        this.loginTask = new LoginTask(this.plugin);
        this.loginTask.start();

        this.registerListeners();
    }

    /**
     * Tasks stop first so they no longer call countLoginTime while the state is being torn down.
     */
    public void shutdown() {
        if (this.loginTask != null) {
            this.loginTask.stop();
            this.loginTask = null;
        }
        if (this.bungeeTask != null) {
            this.bungeeTask.stop();
            this.bungeeTask = null;
        }

        // Players still in a pending state are kicked before the sets are cleared, so no one stays
        // online unauthenticated once the listeners are gone.
        this.login.forEach(p -> p.kickPlayer(plugin.lang().Kick_Reload.getMsg()));
        this.register.forEach(p -> p.kickPlayer(plugin.lang().Kick_Reload.getMsg()));
        this.changepw.forEach(p -> p.kickPlayer(plugin.lang().Kick_Reload.getMsg()));

        if (Config.bungeeEnabled) {
            CHANNEL_MESSENGER.unregisterOutgoingPluginChannel(this.plugin, CHANNEL_BUNGEE);
        }

        this.login.clear();
        this.register.clear();
        this.changepw.clear();
        this.loginTimer.clear();
        this.bannedIps.clear();
        this.attempts.clear();
        this.session.clear();

        this.unregisterListeners();
    }

    /**
     * No session is stored when sessions are disabled, when the timeout is zero or less, or when
     * the IP is a loopback or any-address value. For example, a timeout of 30 gives an expiry of
     * now plus 1,800,000 ms.
     */
    private void saveSession(@NotNull Player player) {
        if (!Config.loginSessionEnabled) return;
        if (Config.loginSessionTimeout <= 0) return;

        AuthUser user = plugin.getUserManager().getOrLoadUser(player);
        if (user == null) return;

        String ip = user.getIp();
        if (!this.isPublicIP(ip)) return;

        String name = player.getName();
        long out = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(Config.loginSessionTimeout);

        // Only the entry for this IP is replaced, so entries for other IPs under the same name
        // remain.
        this.session.computeIfAbsent(name, key -> new HashMap<>()).put(ip, out);
    }

    private boolean isSessionActive(@NotNull Player player) {
        if (!Config.loginSessionEnabled) return false;
        if (Config.loginSessionTimeout <= 0) return false;

        AuthUser user = plugin.getUserManager().getOrLoadUser(player);
        if (user == null) return false;

        String name = player.getName();
        String ip = user.getIp();

        // A missing name or IP yields 0, which is always in the past, so an unknown pair counts as
        // expired.
        long out = this.session.getOrDefault(name, Collections.emptyMap()).getOrDefault(ip, 0L);
        if (System.currentTimeMillis() >= out) {
            // Removes every IP entry for the name, not just the one that was checked.
            this.session.remove(name);
            return false;
        }

        return true;
    }

    /**
     * Expects repeated calls while the player is unauthenticated; once logged in, the first call
     * clears the timer and the failure count.
     */
    public void countLoginTime(@NotNull Player player) {
        if (this.isLogged(player)) {
            this.attempts.remove(player.getUniqueId().toString());
            this.loginTimer.remove(player);
            return;
        }

        int loginTime = Config.loginEnterTime;
        // The count starts at -1, so the first call stores 0. With loginEnterTime 60, the calls
        // storing 0 through 60 pass, and the next call (61) kicks.
        int userTime = this.loginTimer.getOrDefault(player, -1) + 1;
        if (loginTime > 0) {
            if (userTime > loginTime) {
                player.kickPlayer(plugin.lang().Kick_Timeout.getMsg());
                return;
            }
        }
        this.loginTimer.put(player, userTime);

        int note = Config.loginNotifyInterval;
        if (note > 0) {
            // Since the first stored value is 0, the notify message goes out on the first call and
            // then on every multiple of the interval, such as 0, 10, 20 for an interval of 10.
            if (userTime % note == 0) {
                if (this.isInRegister(player)) {
                    plugin.lang().Register_Notify_NotRegistered.send(player, true);
                } else if (this.isInLogin(player)) {
                    plugin.lang().Login_Notify_NotLogged.send(player, true);
                }
            }
        }
    }

    private void countFailAttempt(@NotNull Player player) {
        String uuid = player.getUniqueId().toString();
        int fail = attempts.getOrDefault(uuid, 0) + 1;
        // With loginMaxAttempts 3, the first two failures report 2 and then 1 attempts left, and
        // the third failure kicks and resets the count.
        if (fail >= Config.loginMaxAttempts) {
            player.kickPlayer(plugin.lang().Kick_MaxAttempts.getMsg());
            attempts.remove(uuid);
        } else {
            plugin.lang().Login_Error_InvalidPassword.replace("%attempts%", Config.loginMaxAttempts - fail).send(player, true);
            plugin.lang().Titles_Login_Failure.replace("%attempts%", Config.loginMaxAttempts - fail).title(player, 10, TITLES_STAY, 10);
            attempts.put(uuid, fail);
        }
    }

    /**
     * Anyone absent from all three sets counts as logged in, including players restored from a
     * session, who are never added.
     */
    public boolean isLogged(@NotNull Player player) {
        return !this.login.contains(player) && !this.register.contains(player) && !this.changepw.contains(player);
    }

    public boolean isInRegister(@NotNull Player player) {
        return this.register.contains(player);
    }

    public boolean isRegistered(@NotNull Player player) {
        AuthUser user = plugin.getUserManager().getOrLoadUser(player);
        return user != null && user.isRegistered();
    }

    public boolean isInLogin(Player player) {
        return this.login.contains(player);
    }

    private boolean isPublicIP(@NotNull String ip) {
        return !ip.equalsIgnoreCase("127.0.0.1") && !ip.equalsIgnoreCase("0.0.0.0");
    }

    /**
     * Checks run in order (minimum length, maximum length, regex, blacklist), and only the first
     * failing rule's message is sent. The blacklist compares the exact string, which register and
     * changepassword have already lowercased.
     */
    public boolean isValidPassword(@NotNull CommandSender sender, @NotNull String pass) {
        if (pass.length() < Config.loginMinPassword) {
            plugin.lang().Register_Error_Password_Short.replace("%min%", Config.loginMinPassword).send(sender, true);
            return false;
        }
        if (pass.length() > Config.loginMaxPassword) {
            plugin.lang().Register_Error_Password_Long.replace("%max%", Config.loginMaxPassword).send(sender, true);
            return false;
        }
        if (!pass.matches(Config.loginRegexPassword)) {
            plugin.lang().Register_Error_Password_InvalidChars.send(sender, true);
            return false;
        }
        if (Config.loginBlackPassword.contains(pass)) {
            plugin.lang().Register_Error_Password_Denied.send(sender, true);
            return false;
        }
        return true;
    }

    /**
     * Succeeds only for a player in the register set. On success it persists the hash, shows the
     * password back in a clickable message, and moves the player to logged in.
     */
    public boolean register(@NotNull Player player, @NotNull String pass) {
        if (!this.isInRegister(player)) return false;

        AuthUser user = plugin.getUserManager().getOrLoadUser(player);
        if (user == null) return false;

        // A limit of 0 or less disables the per-IP cap. With a cap of 2 and two accounts already
        // stored for the IP, the attempt is rejected; local addresses skip the check.
        if (Config.loginRegisterPerIp > 0) {
            String ip = user.getIp();
            if (this.isPublicIP(ip)) {
                int count = plugin.getData().getUsersByIp(ip);
                if (count >= Config.loginRegisterPerIp) {
                    plugin.lang().Register_Error_TooManyIps.send(player, true);
                    return false;
                }
            }
        }

        // Lowercasing happens before validation and hashing, and login and changepassword
        // lowercase in the same way, so passwords match regardless of letter case.
        pass = pass.toLowerCase();

        if (!this.isValidPassword(player, pass)) {
            plugin.lang().Titles_Register_Failure.title(player, 10, TITLES_STAY, 10);
            return false;
        }

        user.setPassword(pass, user.getEncryptionType());
        // Re-checks the user after setPassword and stops without leaving the register state if the
        // user still does not count as registered.
        if (!user.isRegistered()) return false;

        if (plugin.cfg().dataSaveInstant) plugin.getUserManager().save(user, true);

        plugin.lang().Titles_Register_Success.title(player, 10, 80, 10);

        ClickText ct = new ClickText(plugin.lang().Prefix.getMsg() + plugin.lang().Register_Notify_Registered_Msg.getMsg()
                .replace("%password%", pass)
        );
        // %hidden% becomes the button text, and the password appears only in its hover hint, split
        // into lines at newline characters.
        ct.createPlaceholder("%hidden%", plugin.lang().Register_Notify_Registered_Button.getMsg())
                .hint(plugin.lang().Register_Notify_Registered_Hint.getMsg()
                .replace("%password%", pass).split("\n"));
        ct.send(player);

        // Removing the player from the register set is what ends the restrictions; the session is
        // saved after this, and blindness is removed last.
        this.register.remove(player);
        plugin.info("Player " + player.getName() + " successfully registered!");

        this.saveSession(player);
        this.blind(player, false);

        return true;
    }

    public boolean login(@NotNull Player player, @NotNull String pass) {
        if (!this.isRegistered(player) || !this.isInLogin(player)) return false;

        pass = pass.toLowerCase();

        AuthUser user = plugin.getUserManager().getOrLoadUser(player);
        if (user == null) return false;

        String hashed = user.getHashedPassword();

        // Hashes the lowercased input with the user's own encryption type and compares it to the
        // stored hash, ignoring case.
        if (!user.getEncryptionType().encrypt(pass).equalsIgnoreCase(hashed)) {
            this.countFailAttempt(player);
            plugin.info("Player " + player.getName() + " used wrong password!");
            return false;
        }

        plugin.lang().Titles_Login_Success.title(player, 10, 80, 10);
        plugin.lang().Login_Notify_Logged.send(player, true);

        this.login.remove(player);
        plugin.info("Player " + player.getName() + " logged in!");

        this.saveSession(player);
        this.blind(player, false);

        return true;
    }

    /**
     * Allowed only for a registered player who is not waiting to log in or register. The old
     * password must hash to the stored value, and the new one must pass isValidPassword.
     */
    public boolean changepassword(@NotNull Player player, @NotNull String oldPass, @NotNull String newPass) {
        if (!this.isRegistered(player) || this.isInLogin(player) || this.isInRegister(player)) return false;

        AuthUser user = plugin.getUserManager().getOrLoadUser(player);
        if (user == null) return false;

        oldPass = oldPass.toLowerCase();
        newPass = newPass.toLowerCase();

        String hashedOld = user.getEncryptionType().encrypt(oldPass);
        if (!hashedOld.equalsIgnoreCase(user.getHashedPassword())) {
            plugin.lang().Changepassword_Error_WrongOld.send(player, true);
            return false;
        }

        if (!this.isValidPassword(player, newPass)) return false;

        user.setPassword(newPass, user.getEncryptionType());
        plugin.lang().Changepassword_Notify_Changed.send(player, true);
        return true;
    }

    /**
     * Clears per-player state on quit, but leaves sessions and failed-attempt counts in place, so
     * a quick rejoin from the same IP may skip login.
     */
    private void quit(@NotNull Player player) {
        this.login.remove(player);
        this.changepw.remove(player);
        this.register.remove(player);
        this.loginTimer.remove(player);
    }

    private boolean isBadCountry(@NotNull InetAddress address) {
        if (!Config.loginCountryEnabled) return false;

        String code = "";
        if (code.isEmpty() || code.equalsIgnoreCase("N/A")) return false;

        // The reverse flag decides whether the configured country list rejects listed codes or
        // rejects every unlisted code.
        if (Config.loginCountryReverse) {
            return Config.loginCountryList.contains(code);
        } else return !Config.loginCountryList.contains(code);
    }

    /**
     * Amplifier 10 marks the blindness this class applies. Removal only clears blindness with that
     * amplifier, so blindness from other sources with another amplifier is kept.
     */
    private void blind(@NotNull Player player, boolean isAdd) {
        if (!Config.loginBlindnessEnabled) return;

        if (isAdd) {
            // Without override, a player who already has blindness is left as is, which also
            // avoids stacking on an existing effect.
            if (Config.loginBlindnessOverride || !player.hasPotionEffect(PotionEffectType.BLINDNESS)) {
                PotionEffect effect = new PotionEffect(PotionEffectType.BLINDNESS, Integer.MAX_VALUE, 10);
                player.addPotionEffect(effect);
            }
        } else {
            PotionEffect effect = player.getPotionEffect(PotionEffectType.BLINDNESS);
            if (effect == null) return;
            if (effect.getAmplifier() != 10) return;
            player.removePotionEffect(PotionEffectType.BLINDNESS);
        }
    }

    /**
     * Sends the BungeeCord Connect subchannel message: two UTF strings, Connect and the server
     * name, through the player.
     */
    public boolean connectToBungeeServer(@NotNull Player player, @NotNull String server) {
        try {
            if (server.length() == 0) {
                player.sendMessage("The server name is empty!");
                return false;
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            DataOutputStream      dataOutputStream      = new DataOutputStream(byteArrayOutputStream);
            dataOutputStream.writeUTF("Connect");
            dataOutputStream.writeUTF(server);

            player.sendPluginMessage(this.plugin, CHANNEL_BUNGEE, byteArrayOutputStream.toByteArray());
            byteArrayOutputStream.close();
            dataOutputStream.close();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Runs off the main thread. Each check disallows the connection with its own message and stops
     * at the first failure, in this order: country, name length, name pattern, stored-name case,
     * and duplicate online name.
     */
    @EventHandler(priority = EventPriority.LOW)
    public void onAuthPreLogin(AsyncPlayerPreLoginEvent e) {
        if (this.isBadCountry(e.getAddress())) {
            String msg = plugin.lang().Prefix.getMsg()
                    + plugin.lang().Login_Error_BadCountry.getMsg();
            e.disallow(AsyncPlayerPreLoginEvent.Result.KICK_OTHER, msg);
            return;
        }

        String name = e.getName();
        if (name.length() < Config.loginMinUserName) {
            String msg = plugin.lang().Prefix.getMsg()
                    + plugin.lang().Login_Error_Name_Short.getMsg()
                    .replace("%min%", String.valueOf(Config.loginMinUserName));
            e.disallow(AsyncPlayerPreLoginEvent.Result.KICK_OTHER, msg);
            return;
        }
        if (name.length() > Config.loginMaxUserName) {
            String msg = plugin.lang().Prefix.getMsg()
                    + plugin.lang().Login_Error_Name_Long.getMsg()
                    .replace("%max%", String.valueOf(Config.loginMaxUserName));
            e.disallow(AsyncPlayerPreLoginEvent.Result.KICK_OTHER, msg);
            return;
        }
        if (!name.matches(Config.loginRegexUserName)) {
            String msg = plugin.lang().Prefix.getMsg()
                    + plugin.lang().Login_Error_Name_InvalidChars.getMsg()
                    .replace("%regex%", Config.loginRegexUserName);
            e.disallow(AsyncPlayerPreLoginEvent.Result.KICK_OTHER, msg);
            return;
        }

        if (Config.loginCheckUserNameCase) {
            // With case checking on, a stored user under this UUID whose name differs, even only
            // in letter case, is refused and shown the stored spelling.
            AuthUser storedUser = plugin.getData().getUser(e.getUniqueId().toString(), true);
            if (storedUser != null && !storedUser.getName().equals(name)) {
                String msg = plugin.lang().Prefix.getMsg()
                        + plugin.lang().Login_Error_Name_InvalidCase.getMsg()
                        .replace("%name%", storedUser.getName());
                e.disallow(AsyncPlayerPreLoginEvent.Result.KICK_OTHER, msg);
                return;
            }
        }

        for (Player all : plugin.getServer().getOnlinePlayers()) {
            if (all != null) {
                // The online comparison ignores case, so a second connection under a differently
                // cased name is refused too.
                if (all.getName().equalsIgnoreCase(name)) {
                    String msg = plugin.lang().Prefix.getMsg()
                            + plugin.lang().Login_Error_AlreadyLogged.getMsg();
                    e.disallow(AsyncPlayerPreLoginEvent.Result.KICK_OTHER, msg);
                    break;
                }
            }
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onAuthJoin(PlayerJoinEvent e) {
        Player player = e.getPlayer();
        if (!this.isRegistered(player)) {
            plugin.lang().Titles_Register_Notify.title(player, 10, TITLES_STAY, 10);
            this.register.add(player);
        } else if (this.isSessionActive(player)) {
            plugin.lang().Titles_Login_Success.title(player, 10, 80, 10);
            plugin.lang().Login_Notify_Logged.send(player, true);
            return;
        } else {
            plugin.lang().Titles_Login_Notify.title(player, 10, TITLES_STAY, 10);
            this.login.add(player);
        }

        // Players who are not flying are moved to the first ground block, so they do not stand in
        // the air while movement is blocked.
        if (!player.isFlying()) {
            player.teleport(LocUT.getFirstGroundBlock(player.getLocation()));
        }

        this.blind(player, true);
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onAuthQuit(PlayerQuitEvent e) {
        this.quit(e.getPlayer());
    }

    /**
     * Runs at LOWEST, and also for cancelled chats, so the first word is captured and hidden
     * before later chat listeners see it.
     */
    @EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = false)
    public void onLoginChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        if (this.isLogged(p)) return;
        if (!Config.loginAllowChat) {
            e.setCancelled(true);
            return;
        }

        // Only the first space-separated word is used, with colour codes applied and then
        // stripped; an empty result leaves the chat event untouched.
        String pass = StringUT.colorOff(StringUT.color(e.getMessage().split(" ")[0]));
        if (pass.isEmpty()) return;

        // Clearing recipients, cancelling and blanking the message all keep the typed password
        // from being shown to anyone.
        e.getRecipients().clear();
        e.setCancelled(true);
        e.setMessage("");

        // register and login change player state, titles and potion effects, so they are scheduled
        // onto the main server thread rather than run on the chat thread.
        plugin.getServer().getScheduler().runTask(this.plugin, () -> {
            if (this.isInRegister(p)) {
                this.register(p, pass);
            } else if (this.isInLogin(p)) {
                this.login(p, pass);
            }
        });
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onLoginBlockBreak(BlockBreakEvent e) {
        Player p = e.getPlayer();
        if (!this.isLogged(p)) {
            e.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onLoginBlockPlace(BlockPlaceEvent e) {
        Player p = e.getPlayer();
        if (!this.isLogged(p)) {
            e.setCancelled(true);
        }
    }

    /**
     * Only commands named in the list for the player's current state pass; a player in the
     * change-password set matches neither list, so every command is cancelled.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onLoginCommand(PlayerCommandPreprocessEvent e) {
        Player p = e.getPlayer();
        if (this.isLogged(p)) return;

        String msg = e.getMessage();
        String inputCmd = StringUT.extractCommandName(msg);

        if (this.isInLogin(p)) {
            if (Config.loginCmdsLogin.contains(inputCmd)) return;
        } else if (this.isInRegister(p)) {
            if (Config.loginCmdsRegister.contains(inputCmd)) return;
        }

        e.setCancelled(true);
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onLoginInteract(PlayerInteractEvent e) {
        Player p = e.getPlayer();
        if (this.isLogged(p)) return;

        // Both the block use and the item use are denied along with the cancel, so neither part of
        // the interaction goes through.
        e.setUseInteractedBlock(Event.Result.DENY);
        e.setUseItemInHand(Event.Result.DENY);
        e.setCancelled(true);
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onLoginInteractEntity(PlayerInteractEntityEvent e) {
        Player p = e.getPlayer();
        if (!this.isLogged(p)) {
            e.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onLoginInteractAtEntity(PlayerInteractAtEntityEvent e) {
        Player p = e.getPlayer();
        if (!this.isLogged(p)) {
            e.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onLoginInventoryClick(InventoryClickEvent e) {
        // The cast assumes the clicker is always a Player.
        Player p = (Player) e.getWhoClicked();
        if (!this.isLogged(p)) {
            e.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onLoginInventorySwap(PlayerSwapHandItemsEvent e) {
        Player p = e.getPlayer();
        if (!this.isLogged(p)) {
            e.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onLoginInventoryOpen(InventoryOpenEvent e) {
        Player p = (Player) e.getPlayer();
        if (!this.isLogged(p)) {
            e.setCancelled(true);
            // Closes the inventory as well as cancelling, so any screen shown anyway is shut.
            p.closeInventory();
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onLoginItemDamage(PlayerItemDamageEvent e) {
        Player p = e.getPlayer();
        if (!this.isLogged(p)) {
            e.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onLoginItemPick(EntityPickupItemEvent e) {
        if (!(e.getEntity() instanceof Player)) return;
        Player p = (Player) e.getEntity();
        if (!this.isLogged(p)) {
            e.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onLoginItemDrop(PlayerDropItemEvent e) {
        Player p = e.getPlayer();
        if (!this.isLogged(p)) {
            e.setCancelled(true);
        }
    }

    /**
     * Only changes in X, Y or Z are blocked, so an unauthenticated player can still turn their
     * head; a move with no destination is cancelled outright.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onLoginMove(PlayerMoveEvent e) {
        Player p = e.getPlayer();
        if (this.isLogged(p)) return;

        Location to = e.getTo();
        if (to == null) {
            e.setCancelled(true);
            return;
        }

        Location from = e.getFrom();
        if (from.getX() != to.getX() || from.getY() != to.getY() || from.getZ() != to.getZ()) {
            e.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onLoginDamage(EntityDamageEvent e) {
        // Only damage to players is cancelled here, making pending players immune while other
        // entities still take damage.
        if (!(e.getEntity() instanceof Player)) return;

        Player p = (Player) e.getEntity();
        if (!this.isLogged(p)) {
            e.setCancelled(true);
        }
    }
}
