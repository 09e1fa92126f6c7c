// Stand-in for the server's services manager: one provider per service.
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

public class SimpleServicesManager implements ServicesManager {

	private final Map<Class<?>, Object> providers = new HashMap<Class<?>, Object>();

	public <T> void register(Class<T> service, T provider) {
		// Replaces any earlier provider; Bukkit keeps several by priority.
		providers.put(service, provider);
	}

	@Override
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		Object provider = providers.get(service);
		return provider == null ? null : new RegisteredServiceProvider<T>(service.cast(provider));
	}
}
