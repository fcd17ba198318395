package io.quarkus.runtime.generated;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalInt;

import org.eclipse.microprofile.config.spi.ConfigProviderResolver;
import org.eclipse.microprofile.config.spi.Converter;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.annotations.ConfigGroup;
import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.annotations.ConfigRoot;
import io.quarkus.runtime.annotations.ConvertWith;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.HyphenateEnumConverter;
import io.smallrye.config.Converters;
import io.smallrye.config.SmallRyeConfig;

/**
 * The config roots that the startup tasks read, one public static field each. Builds the SmallRye
 * Config (system properties, environment, application.properties and, lowest, the roots' own
 * defaults), registers it as the MicroProfile Config and fills each field from it, by the names and
 * defaults that the roots' @ConfigRoot, @ConfigItem and @ConfigGroup annotations give.
 */
public class Config {

	public static io.quarkus.vertx.http.runtime.HttpBuildTimeConfig HttpBuildTimeConfig;
	public static io.quarkus.vertx.http.runtime.HttpConfiguration HttpConfiguration_2;
	public static io.quarkus.runtime.ThreadPoolConfig ThreadPoolConfig;
	public static io.quarkus.vertx.core.runtime.config.VertxConfiguration VertxConfiguration;
	public static io.quarkus.runtime.LiveReloadConfig LiveReloadConfig_2;
	public static io.quarkus.runtime.shutdown.ShutdownConfig ShutdownConfig;
	public static io.quarkus.oidc.runtime.OidcConfig OidcConfig;
	public static io.quarkus.runtime.TlsConfig TlsConfig;
	public static io.quarkus.jackson.runtime.JacksonBuildTimeConfig JacksonBuildTimeConfig;
	public static io.quarkus.runtime.logging.LogConfig LogConfig;
	public static io.quarkus.runtime.logging.LogBuildTimeConfig LogBuildTimeConfig;

	static {
		Map<String, String> defaults = new HashMap<>();
		for (Field root : Config.class.getFields()) {
			fill(root.getType(), prefix(root.getType()), defaults, null);
		}
		// The host item has no default of its own: in normal mode it listens on every interface.
		defaults.put("quarkus.http.host", "0.0.0.0");
		SmallRyeConfig config = ConfigUtils.configBuilder(true, LaunchMode.NORMAL).withDefaultValues(defaults).build();
		ConfigProviderResolver.instance().registerConfig(config, Thread.currentThread().getContextClassLoader());
		try {
			for (Field root : Config.class.getFields()) {
				root.set(null, fill(root.getType(), prefix(root.getType()), null, config));
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	// Loading this class builds and registers the configuration.
	public static void ensureInitialized() {
	}

	private static String prefix(Class<?> root) {
		String name = root.getAnnotation(ConfigRoot.class).name();
		if (name.equals(ConfigItem.HYPHENATED_ELEMENT_NAME)) {
			name = hyphenate(root.getSimpleName().replaceAll("(BuildTime|RunTime)?Config(uration)?$", ""));
		}
		return "quarkus." + name;
	}

	private static String hyphenate(String name) {
		return name.replaceAll("([a-z0-9])([A-Z])", "$1-$2").replaceAll("([A-Z])([A-Z][a-z])", "$1-$2").toLowerCase();
	}

	// With no config, only collects each item's default under its full name; with a config, makes
	// the object and sets its items, falling back to their defaults (for map entries).
	private static Object fill(Class<?> type, String prefix, Map<String, String> defaults, SmallRyeConfig config) {
		try {
			Object object = type.getDeclaredConstructor().newInstance();
			for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
						continue;
					}
					ConfigItem item = field.getAnnotation(ConfigItem.class);
					String itemName = item == null ? ConfigItem.HYPHENATED_ELEMENT_NAME : item.name();
					String name = itemName.equals(ConfigItem.PARENT) ? prefix
							: prefix + "." + (itemName.equals(ConfigItem.HYPHENATED_ELEMENT_NAME) ? hyphenate(field.getName())
									: itemName.equals(ConfigItem.ELEMENT_NAME) ? field.getName() : itemName);
					String defaultValue = item == null || item.defaultValue().equals(ConfigItem.NO_DEFAULT) ? null
							: item.defaultValue();
					Object value;
					if (field.getType().isAnnotationPresent(ConfigGroup.class)) {
						value = fill(field.getType(), name, defaults, config);
					} else if (field.getType() == Map.class) {
						// A map under its parent's own name (OIDC's named tenants) stays empty: its keys
						// cannot be told apart from the parent's items.
						value = config == null || itemName.equals(ConfigItem.PARENT) ? new HashMap<>()
								: fillMap(argument(field.getGenericType(), 1), name, config);
					} else if (config == null) {
						if (defaultValue != null) {
							defaults.put(name, defaultValue);
						}
						continue;
					} else {
						Converter<Object> converter = (Converter<Object>) converter(field.getGenericType(), field, config);
						value = config.getOptionalValue(name, converter)
								.orElse(defaultValue == null ? null : converter.convert(defaultValue));
						if (value == null) {
							value = field.getType() == Optional.class ? Optional.empty()
									: field.getType() == OptionalInt.class ? OptionalInt.empty() : null;
						}
						if (value == null && field.getType().isPrimitive()) {
							continue;
						}
					}
					field.setAccessible(true);
					field.set(object, value);
				}
			}
			return object;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot fill config " + type.getName(), e);
		}
	}

	// Each key is the name segment after the map's prefix, as in quarkus.http.auth.permission.KEY.paths.
	private static Map<String, Object> fillMap(Type valueType, String prefix, SmallRyeConfig config) {
		Map<String, Object> map = new HashMap<>();
		for (String property : config.getPropertyNames()) {
			if (property.startsWith(prefix + ".")) {
				String key = property.substring(prefix.length() + 1);
				if (valueType == String.class) {
					map.put(key, config.getValue(property, String.class));
				} else {
					key = key.split("\\.")[0];
					map.put(key, fill((Class<?>) valueType, prefix + "." + key, null, config));
				}
			}
		}
		return map;
	}

	private static Converter<?> converter(Type type, Field field, SmallRyeConfig config) throws ReflectiveOperationException {
		Class<?> raw = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
		ConvertWith convertWith = field.getAnnotation(ConvertWith.class);
		if (raw == Optional.class) {
			return Converters.newOptionalConverter(converter(argument(type, 0), field, config));
		} else if (raw == java.util.List.class) {
			return Converters.newCollectionConverter(converter(argument(type, 0), field, config), ArrayList::new);
		} else if (raw == OptionalInt.class) {
			return Converters.newOptionalIntConverter(config.requireConverter(Integer.class));
		} else if (convertWith != null) {
			return convertWith.value().getDeclaredConstructor().newInstance();
		} else if (raw.isEnum()) {
			return new HyphenateEnumConverter(raw);
		}
		return config.requireConverter(raw);
	}

	private static Type argument(Type type, int index) {
		return ((ParameterizedType) type).getActualTypeArguments()[index];
	}
}
