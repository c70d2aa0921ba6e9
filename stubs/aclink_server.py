#!/usr/bin/env python3
"""Stands in for the access-control server: answers the app's commands from aclink_data.json.
Usage: python3 stubs/aclink_server.py [port]   (on 127.0.0.1, port 8490 by default)"""
import json, os, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "aclink_data.json")))
KEYS = ("appId", "organizationId", "ownerId", "ownerType", "privilegeType")


def update_shake_open_door(cmd):
    door, state = cmd.get("hardwareId"), cmd.get("shakeOpenDoor")
    if door not in [d["hardwareId"] for d in DATA["doorAuths"]] or state not in (0, 1):
        return 400, "no door auth for %s, or shakeOpenDoor not 0 or 1" % door
    DATA["shakeOpenDoor"][door] = state
    return 200, DATA["shakeOpenDoor"]


APIS = {
    "aclink/listDoorAuthLite": lambda cmd: (200, DATA["doorAuths"]),
    "aclink/checkAclinkPrivilege": lambda cmd: (200, str(any(
        all(p[k] == cmd.get(k) for k in KEYS) for p in DATA["privileges"])).lower()),
    "aclink/listFacialRecognitionPhotoByUser": lambda cmd: (200, DATA["facePhotos"]),
    "aclink/updateShakeOpenDoor": update_shake_open_door,
}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        cmd = json.loads(self.rfile.read(int(self.headers["Content-Length"]))) or {}
        api = APIS.get(self.path.strip("/"))
        code, value = api(cmd) if api else (404, "unknown api " + self.path)
        print(self.path, json.dumps(cmd), "->", code, json.dumps(value), flush=True)
        body = json.dumps({"errorCode": code, "errorDescription": "OK" if code == 200 else value,
                           "response": value if code == 200 else None}).encode()
        self.send_response(200)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, *args):
        pass


ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8490), Handler).serve_forever()
