/*
 * Registers a JCA provider named AndroidKeyStore whose key store and AES key generator share one
 * static map of secret keys by alias. DeviceKeyStorePlugin installs it during Robolectric's
 * application setup. The generator puts each new key into the map, and the store reads keys back
 * from it. Nothing is written to disk, so the keys last as long as the JVM.
 */
package com.zendeza.progress.host

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * The device's key store, which Robolectric (the host here) does not have: an in-memory
 * "AndroidKeyStore" that keeps the AES keys generated under an alias, as UserSp's encrypted
 * preferences (androidx.security's MasterKeys and Tink) use it.
 */
class AndroidKeyStoreProvider : Provider("AndroidKeyStore", "1.0", "in-memory device key store") {
    init {
        // The JCA creates these classes by name through their no-argument constructors, so both
        // must stay public nested classes without constructor parameters.
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", Generator::class.java.name)
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String) = Date()
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            // Only secret keys are held; any other Key type fails the cast with
            // ClassCastException.
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        /**
         * Copies the aliases first, so later additions or removals do not change the enumeration
         * while it is read.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Load and store do nothing, because the entries live only in the static map and never in
         * a stream.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }

    /** Takes the alias and size from Android's KeyGenParameterSpec (a class of the sandbox). */
    class Generator : KeyGeneratorSpi() {
        private var alias = ""
        private var size = 256

        override fun engineInit(random: SecureRandom?) {}
        override fun engineInit(keysize: Int, random: SecureRandom?) {
            size = keysize
        }
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // Reads the spec by reflection through getKeystoreAlias and getKeySize. A spec type
            // without these methods throws NoSuchMethodException.
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            size = params.javaClass.getMethod("getKeySize").invoke(params) as Int
        }
        /**
         * Providers added with addProvider come last in preference order, so this getInstance
         * picks an earlier AES provider rather than this class. The new key is then recorded under
         * the alias.
         */
        override fun engineGenerateKey(): SecretKey =
            KeyGenerator.getInstance("AES").apply { init(size) }.generateKey().also { keys[alias] = it }
    }

    companion object {
        /**
         * The map is static, so every Store and Generator instance, and every test in the JVM,
         * sees the same keys.
         */
        private val keys = ConcurrentHashMap<String, SecretKey>()
    }
}

/** Puts the key store in place before Robolectric creates the app, as a device has it at boot. */
class DeviceKeyStorePlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        // The check leaves an already installed provider in place, because this hook can run once
        // per test in the same JVM.
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(AndroidKeyStoreProvider())
    }
}
