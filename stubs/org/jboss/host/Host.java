/*
 * Stand-in for the JBoss AS 4.2 application server, which no registry serves: a plain host that
 * deploys this project's classes in one JVM as JBoss would. It instantiates every @Stateless,
 * @Service and @Consumer class; injects @EJB fields (by type), @Depends fields and setters (by
 * object name), @JndiInject setters and @PersistenceContext; binds the beans in JNDI as
 * <Bean>/local and <Bean>/remote; runs container-managed transactions; hands @Producer calls to
 * the matching @Consumer after the commit; runs the services' lifecycles in @Depends order.
 */
package org.jboss.host;

import java.io.File;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.PersistenceContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.jboss.annotation.JndiInject;
import org.jboss.annotation.ejb.Consumer;
import org.jboss.annotation.ejb.Depends;
import org.jboss.annotation.ejb.Producer;
import org.jboss.annotation.ejb.Service;
import org.jboss.ejb3.mdb.ProducerManager;
import org.jboss.ejb3.mdb.ProducerObject;

/**
 * The host: {@link #deploy()}, {@link #undeploy()}, and {@link #main(String[])} which deploys and
 * stays up until the JVM is stopped.
 */
public class Host {

    private static final Logger logger = Logger.getLogger(Host.class);

    /** Outside MBeans the deployed code depends on, by object name. */
    private static final Map<String, String> MBEANS = Map.of("gridgain:service=loader",
            "org.gridgain.grid.loaders.jboss.GridJbossLoader");

    /** The JNDI names bound by the deployed host, read by {@link HostContextFactory}. */
    static final Map<String, Object> JNDI = new ConcurrentHashMap<String, Object>();

    /** The persistence contexts of the calls running in each thread, innermost first. */
    private static final ThreadLocal<Deque<Call>> CALLS = ThreadLocal.withInitial(ArrayDeque::new);

    /** Services and outside MBeans by object name. */
    private final Map<String, Object> services = new HashMap<String, Object>();

    /** Bean instances and their proxies. */
    private final Map<Object, Object> beans = new LinkedHashMap<Object, Object>();

    /** Services in the order they were created. */
    private final List<Object> lifecycle = new ArrayList<Object>();

    private EntityManagerFactory factory;

    public static void main(String[] args) throws Exception {
        final Host host = new Host();
        host.deploy();
        Runtime.getRuntime().addShutdownHook(new Thread(host::undeploy));
        logger.info("Deployed; stop with Ctrl-C");
        Thread.currentThread().join();
    }

    /** Deploys the classes beside this one, then creates and starts the services. */
    public void deploy() throws Exception {
        factory = Persistence.createEntityManagerFactory(unitName(), overrides());
        List<Class<?>> consumers = new ArrayList<Class<?>>();
        for (Class<?> type : scan()) {
            Service service = type.getAnnotation(Service.class);
            if (service != null) {
                services.put(service.objectName(), type.getDeclaredConstructor().newInstance());
            } else if (type.isAnnotationPresent(Stateless.class) || type.isAnnotationPresent(Consumer.class)) {
                Object bean = type.getDeclaredConstructor().newInstance();
                beans.put(bean, proxy(bean, new BeanHandler(bean)));
                JNDI.put(type.getSimpleName() + "/local", beans.get(bean));
                JNDI.put(type.getSimpleName() + "/remote", beans.get(bean));
                if (type.isAnnotationPresent(Consumer.class)) {
                    consumers.add(type);
                }
            }
        }
        for (Class<?> type : consumers) {
            for (Class<?> producer : type.getInterfaces()) {
                if (producer.isAnnotationPresent(Producer.class)) {
                    JNDI.put(producer.getName(), producer(producer, JNDI.get(type.getSimpleName() + "/local")));
                }
            }
        }
        for (Object target : new ArrayList<Object>(beans.keySet())) {
            inject(target);
        }
        for (Object target : new ArrayList<Object>(services.values())) {
            inject(target);
        }
        for (String name : new ArrayList<String>(services.keySet())) {
            create(name, new LinkedHashSet<String>());
        }
        for (Object service : lifecycle) {
            lifecycle(service, "start");
        }
    }

    /** Stops and destroys the services in reverse order, then unbinds everything. */
    public void undeploy() {
        for (int i = lifecycle.size() - 1; i >= 0; i--) {
            lifecycle(lifecycle.get(i), "stop");
        }
        for (int i = lifecycle.size() - 1; i >= 0; i--) {
            lifecycle(lifecycle.get(i), "destroy");
        }
        lifecycle.clear();
        services.clear();
        beans.clear();
        JNDI.clear();
        if (factory != null) {
            factory.close();
            factory = null;
        }
    }

    /** Gets a deployed service or outside MBean by its object name. */
    public Object getService(String objectName) {
        return services.get(objectName);
    }

    /** Creates the service after the services it depends on. */
    private void create(String name, Set<String> path) {
        Object service = service(name);
        if (lifecycle.contains(service) || !path.add(name)) {
            return;
        }
        for (String dependency : dependencies(service.getClass())) {
            create(dependency, path);
        }
        lifecycle.add(service);
        lifecycle(service, "create");
    }

    /** A failing lifecycle call is logged, as JBoss logs a service that fails to deploy. */
    private void lifecycle(Object service, String step) {
        try {
            Method method = service.getClass().getMethod(step);
            method.invoke(service);
        } catch (NoSuchMethodException e) {
            // an outside MBean without this step
        } catch (InvocationTargetException e) {
            logger.error(step + " failed: " + service.getClass().getName(), e.getCause());
        } catch (IllegalAccessException e) {
            logger.error(step + " failed: " + service.getClass().getName(), e);
        }
    }

    /** Gets the service, instantiating an outside MBean on first use. */
    private Object service(String name) {
        Object service = services.get(name);
        if (service == null && MBEANS.containsKey(name)) {
            try {
                service = Class.forName(MBEANS.get(name)).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + name, e);
            }
            services.put(name, service);
        }
        if (service == null) {
            throw new IllegalStateException("Unknown dependency " + name);
        }
        return service;
    }

    private List<String> dependencies(Class<?> type) {
        List<String> names = new ArrayList<String>();
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (AnnotatedElement member : members(c)) {
                Depends depends = member.getAnnotation(Depends.class);
                if (depends != null) {
                    names.addAll(Arrays.asList(depends.value()));
                }
            }
        }
        return names;
    }

    private static List<AnnotatedElement> members(Class<?> type) {
        List<AnnotatedElement> members = new ArrayList<AnnotatedElement>(Arrays.asList(type.getDeclaredFields()));
        members.addAll(Arrays.asList(type.getDeclaredMethods()));
        return members;
    }

    /** Injects the fields and setters of the target and of its super classes. */
    private void inject(Object target) throws Exception {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Object value = null;
                if (field.isAnnotationPresent(EJB.class)) {
                    value = bean(field.getType());
                } else if (field.isAnnotationPresent(Depends.class)) {
                    value = service(field.getAnnotation(Depends.class).value()[0]);
                } else if (field.isAnnotationPresent(PersistenceContext.class)) {
                    value = proxy(null, (proxy, method, args) -> call(method, current().manager, args),
                            EntityManager.class);
                }
                if (value != null) {
                    field.setAccessible(true);
                    field.set(target, value);
                }
            }
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Depends.class)) {
                    method.invoke(target, service(method.getAnnotation(Depends.class).value()[0]));
                } else if (method.isAnnotationPresent(JndiInject.class)) {
                    method.invoke(target, JNDI.get(method.getAnnotation(JndiInject.class).jndiName()));
                }
            }
        }
    }

    private Object bean(Class<?> type) {
        for (Object proxy : beans.values()) {
            if (type.isInstance(proxy)) {
                return proxy;
            }
        }
        throw new IllegalStateException("No bean for " + type.getName());
    }

    /** A proxy of the producer interface: each call becomes a message for the consumer. */
    private Object producer(Class<?> type, Object consumer) {
        ProducerManager manager = new ProducerManager() {
            public void connect() {
            }

            public void close() {
            }
        };
        return proxy(null, (proxy, method, args) -> {
            if (method.getDeclaringClass() == ProducerObject.class) {
                return manager;
            }
            Runnable message = () -> {
                try {
                    call(method, consumer, args);
                } catch (Throwable e) {
                    logger.error("Consumer failed: " + method, e);
                }
            };
            Call call = CALLS.get().peek();
            if (call != null && call.manager.getTransaction().isActive()) {
                call.messages.add(message);
            } else {
                message.run();
            }
            return null;
        }, type, ProducerObject.class);
    }

    private static Object proxy(Object target, InvocationHandler handler, Class<?>... types) {
        if (target != null) {
            Set<Class<?>> all = new LinkedHashSet<Class<?>>();
            for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
                all.addAll(Arrays.asList(c.getInterfaces()));
            }
            types = all.toArray(new Class<?>[0]);
        }
        return Proxy.newProxyInstance(Host.class.getClassLoader(), types, handler);
    }

    private static Object call(Method method, Object target, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private static Call current() {
        Call call = CALLS.get().peek();
        if (call == null) {
            throw new IllegalStateException("No persistence context outside a bean call");
        }
        return call;
    }

    /** One persistence context, with its transaction when it has one. */
    private static class Call {

        private final EntityManager manager;

        private final List<Runnable> messages = new ArrayList<Runnable>();

        Call(EntityManager manager) {
            this.manager = manager;
        }
    }

    /** Runs each business call in the transaction its attribute asks for. */
    private class BeanHandler implements InvocationHandler {

        private final Object bean;

        BeanHandler(Object bean) {
            this.bean = bean;
        }

        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            Method target = bean.getClass().getMethod(method.getName(), method.getParameterTypes());
            TransactionAttribute attribute = target.getAnnotation(TransactionAttribute.class);
            if (attribute == null) {
                attribute = target.getDeclaringClass().getAnnotation(TransactionAttribute.class);
            }
            TransactionAttributeType type = attribute == null ? TransactionAttributeType.REQUIRED : attribute.value();
            boolean transacted = type == TransactionAttributeType.REQUIRED || type == TransactionAttributeType.REQUIRES_NEW;
            Call outer = CALLS.get().peek();
            if (outer != null && type != TransactionAttributeType.REQUIRES_NEW
                    && (!transacted || outer.manager.getTransaction().isActive())) {
                return call(target, bean, args);
            }
            Call call = new Call(factory.createEntityManager());
            CALLS.get().push(call);
            try {
                if (transacted) {
                    call.manager.getTransaction().begin();
                }
                Object result = call(target, bean, args);
                if (transacted) {
                    call.manager.getTransaction().commit();
                }
                return result;
            } catch (Throwable e) {
                call.messages.clear();
                if (call.manager.getTransaction().isActive()) {
                    call.manager.getTransaction().rollback();
                }
                throw e;
            } finally {
                CALLS.get().pop();
                call.manager.close();
                for (Runnable message : call.messages) {
                    message.run();
                }
            }
        }
    }

    /** The classes in the class path entry that holds this host. */
    private static List<Class<?>> scan() throws Exception {
        Path root = new File(Host.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toPath();
        List<Class<?>> classes = new ArrayList<Class<?>>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = root.relativize(file).toString();
                if (name.endsWith(".class") && !name.contains("$")) {
                    try {
                        classes.add(Class.forName(name.substring(0, name.length() - 6).replace(File.separatorChar, '.'),
                                false, Host.class.getClassLoader()));
                    } catch (LinkageError e) {
                        // a class whose optional dependencies are absent is no bean
                    }
                }
            }
        }
        return classes;
    }

    /** The name of the first persistence unit of META-INF/persistence.xml. */
    private static String unitName() throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(Host.class.getClassLoader().getResourceAsStream("META-INF/persistence.xml"))
                .getElementsByTagName("persistence-unit").item(0).getAttributes().getNamedItem("name").getNodeValue();
    }

    /** System properties override the persistence unit's hibernate.* settings. */
    private static Map<String, String> overrides() {
        Map<String, String> overrides = new HashMap<String, String>();
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("hibernate.")) {
                overrides.put(name, System.getProperty(name));
            }
        }
        return overrides;
    }
}
