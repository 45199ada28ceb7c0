// Stand-in for the platform's config database factory: MongoDB at setting mongo.uri, else an in-memory server on loopback (once per JVM).
package com.dorrerio.configdb.dbManagerFactory;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import pac1.Bean.Config;

public class DBManagerFactory
{
  private static DBManagerFactory instance;
  private static MongoServer memoryServer;
  private final CrudRepository repository;

  private DBManagerFactory()
  {
    MongoClient client = null;
    try
    {
      String uri = Config.get("mongo.uri");
      if (uri.isEmpty())
      {
        memoryServer = new MongoServer(new MemoryBackend());
        memoryServer.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        uri = memoryServer.getConnectionString();
      }
      client = MongoClients.create(uri);
    }
    catch (Exception e)
    {
      System.err.println("Config database not reached: " + e);
    }
    repository = new CrudRepository(client);
  }

  public static synchronized DBManagerFactory getDBManagerInstance()
  {
    if (instance == null)
      instance = new DBManagerFactory();
    return instance;
  }

  public CrudRepository getRepository()
  {
    return repository;
  }
}
